package app.database.impl;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.brivetor.streamla.data.db.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import ui.FileListView;
import viewmodel.ViewModelScopes;

// Reads channel rows for the query; the query is released when the task is finalized
public final class ChannelQueryTask implements Callable {

    public final int kind;
    public final ChannelDao_Impl dao;
    public final RoomSQLiteQuery query;

    public ChannelQueryTask(ChannelDao_Impl dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    public final ArrayList readChannels() {
        int kind = this.kind;
        RoomSQLiteQuery query = this.query;
        ChannelDao_Impl dao = this.dao;
        switch(kind) {
            case 0:
                {
                    Cursor cursor = FileListView.query(dao.database, query, false);
                    try {
                        int indexId = ViewModelScopes.getColumnIndexOrThrow(cursor, "id");
                        int indexTvgId = ViewModelScopes.getColumnIndexOrThrow(cursor, "tvgId");
                        int indexName = ViewModelScopes.getColumnIndexOrThrow(cursor, "name");
                        int indexLogoUrl = ViewModelScopes.getColumnIndexOrThrow(cursor, "logoUrl");
                        int indexGroupTitle = ViewModelScopes.getColumnIndexOrThrow(cursor, "groupTitle");
                        int indexStreamUrl = ViewModelScopes.getColumnIndexOrThrow(cursor, "streamUrl");
                        int indexPlaylistId = ViewModelScopes.getColumnIndexOrThrow(cursor, "playlistId");
                        int indexChannelNumber = ViewModelScopes.getColumnIndexOrThrow(cursor, "channelNumber");
                        int indexContentType = ViewModelScopes.getColumnIndexOrThrow(cursor, "contentType");
                        int indexEpgId = ViewModelScopes.getColumnIndexOrThrow(cursor, "epgId");
                        int indexQualityTag = ViewModelScopes.getColumnIndexOrThrow(cursor, "qualityTag");
                        int indexHttpHeaders = ViewModelScopes.getColumnIndexOrThrow(cursor, "httpHeaders");
                        int indexCatchupType = ViewModelScopes.getColumnIndexOrThrow(cursor, "catchupType");
                        int indexCatchupDays = ViewModelScopes.getColumnIndexOrThrow(cursor, "catchupDays");
                        int indexCatchupSource = ViewModelScopes.getColumnIndexOrThrow(cursor, "catchupSource");
                        int indexAddedOrder = ViewModelScopes.getColumnIndexOrThrow(cursor, "addedOrder");
                        ArrayList channels = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(indexId);
                            String tvgId = cursor.getString(indexTvgId);
                            String name = cursor.getString(indexName);
                            String logoUrl = cursor.isNull(indexLogoUrl) ? null : cursor.getString(indexLogoUrl);
                            String groupTitle = cursor.getString(indexGroupTitle);
                            String streamUrl = cursor.getString(indexStreamUrl);
                            long playlistId = cursor.getLong(indexPlaylistId);
                            Integer channelNumber = cursor.isNull(indexChannelNumber) ? null : Integer.valueOf(cursor.getInt(indexChannelNumber));
                            String contentType = cursor.getString(indexContentType);
                            String epgId = cursor.isNull(indexEpgId) ? null : cursor.getString(indexEpgId);
                            String qualityTag = cursor.isNull(indexQualityTag) ? null : cursor.getString(indexQualityTag);
                            String httpHeaders = cursor.isNull(indexHttpHeaders) ? null : cursor.getString(indexHttpHeaders);
                            String catchupType = cursor.isNull(indexCatchupType) ? null : cursor.getString(indexCatchupType);
                            Integer catchupDays = cursor.isNull(indexCatchupDays) ? null : Integer.valueOf(cursor.getInt(indexCatchupDays));
                            String catchupSource = cursor.isNull(indexCatchupSource) ? null : cursor.getString(indexCatchupSource);
                            Long addedOrder = cursor.isNull(indexAddedOrder) ? null : Long.valueOf(cursor.getLong(indexAddedOrder));
                            channels.add(
                                    new ChannelEntity(
                                            id, tvgId, name, logoUrl, groupTitle, streamUrl,
                                            playlistId, channelNumber, contentType, epgId, qualityTag, httpHeaders,
                                            catchupType, catchupDays, catchupSource, addedOrder));
                        }
                        return channels;
                    } finally {
                        cursor.close();
                    }
                }
            default:
                {
                    Cursor cursor = FileListView.query(dao.database, query, false);
                    try {
                        int indexId = ViewModelScopes.getColumnIndexOrThrow(cursor, "id");
                        int indexTvgId = ViewModelScopes.getColumnIndexOrThrow(cursor, "tvgId");
                        int indexName = ViewModelScopes.getColumnIndexOrThrow(cursor, "name");
                        int indexLogoUrl = ViewModelScopes.getColumnIndexOrThrow(cursor, "logoUrl");
                        int indexGroupTitle = ViewModelScopes.getColumnIndexOrThrow(cursor, "groupTitle");
                        int indexStreamUrl = ViewModelScopes.getColumnIndexOrThrow(cursor, "streamUrl");
                        int indexPlaylistId = ViewModelScopes.getColumnIndexOrThrow(cursor, "playlistId");
                        int indexChannelNumber = ViewModelScopes.getColumnIndexOrThrow(cursor, "channelNumber");
                        int indexContentType = ViewModelScopes.getColumnIndexOrThrow(cursor, "contentType");
                        int indexEpgId = ViewModelScopes.getColumnIndexOrThrow(cursor, "epgId");
                        int indexQualityTag = ViewModelScopes.getColumnIndexOrThrow(cursor, "qualityTag");
                        int indexHttpHeaders = ViewModelScopes.getColumnIndexOrThrow(cursor, "httpHeaders");
                        int indexCatchupType = ViewModelScopes.getColumnIndexOrThrow(cursor, "catchupType");
                        int indexCatchupDays = ViewModelScopes.getColumnIndexOrThrow(cursor, "catchupDays");
                        int indexCatchupSource = ViewModelScopes.getColumnIndexOrThrow(cursor, "catchupSource");
                        int indexAddedOrder = ViewModelScopes.getColumnIndexOrThrow(cursor, "addedOrder");
                        ArrayList channels = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(indexId);
                            String tvgId = cursor.getString(indexTvgId);
                            String name = cursor.getString(indexName);
                            String logoUrl = cursor.isNull(indexLogoUrl) ? null : cursor.getString(indexLogoUrl);
                            String groupTitle = cursor.getString(indexGroupTitle);
                            String streamUrl = cursor.getString(indexStreamUrl);
                            long playlistId = cursor.getLong(indexPlaylistId);
                            Integer channelNumber = cursor.isNull(indexChannelNumber) ? null : Integer.valueOf(cursor.getInt(indexChannelNumber));
                            String contentType = cursor.getString(indexContentType);
                            String epgId = cursor.isNull(indexEpgId) ? null : cursor.getString(indexEpgId);
                            String qualityTag = cursor.isNull(indexQualityTag) ? null : cursor.getString(indexQualityTag);
                            String httpHeaders = cursor.isNull(indexHttpHeaders) ? null : cursor.getString(indexHttpHeaders);
                            String catchupType = cursor.isNull(indexCatchupType) ? null : cursor.getString(indexCatchupType);
                            Integer catchupDays = cursor.isNull(indexCatchupDays) ? null : Integer.valueOf(cursor.getInt(indexCatchupDays));
                            String catchupSource = cursor.isNull(indexCatchupSource) ? null : cursor.getString(indexCatchupSource);
                            Long addedOrder = cursor.isNull(indexAddedOrder) ? null : Long.valueOf(cursor.getLong(indexAddedOrder));
                            channels.add(
                                    new ChannelEntity(
                                            id, tvgId, name, logoUrl, groupTitle, streamUrl,
                                            playlistId, channelNumber, contentType, epgId, qualityTag, httpHeaders,
                                            catchupType, catchupDays, catchupSource, addedOrder));
                        }
                        return channels;
                    } finally {
                        cursor.close();
                    }
                }
        }
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return readChannels();
            default:
                return readChannels();
        }
    }

    @Override
    public final void finalize() {
        int kind = this.kind;
        RoomSQLiteQuery query = this.query;
        switch (kind) {
            case 0:
                query.release();
                break;
            default:
                query.release();
                break;
        }
    }
}
