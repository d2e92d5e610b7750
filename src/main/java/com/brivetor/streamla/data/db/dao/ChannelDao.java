/*
 * Declares the data-access contract for channel rows. Methods returning Flow give observing
 * callers streams of lists for browsing, category, movie, series and search views. Methods taking
 * a trailing Continuation are Kotlin suspend functions as seen from Java, and each returns either
 * its result or the coroutine suspension marker. Writes, deletes and identity or added-order reads
 * are scoped by a long playlist id, and the limited and per-type variants take caller-supplied
 * caps.
 */
package com.brivetor.streamla.data.db.dao;

import kotlin.coroutines.Continuation;

import app.database.impl.ChannelDaoHolder;

import kotlinx.coroutines.flow.Flow;

import com.brivetor.streamla.data.db.entity.ChannelEntity;

import java.util.List;

public interface ChannelDao {

    Flow<List<ChannelEntity>> getLiveChannels();

    Flow<List<ChannelEntity>> getLiveByCategory(String category);

    Flow<List<ChannelEntity>> getByCategory(String category);

    /**
     * Interface fields are implicitly public static final, so SEARCH_LIMIT is a compile-time
     * constant that callers read as ChannelDao.SEARCH_LIMIT without an instance.
     */
    int SEARCH_LIMIT = 300;

    // Static instance of the Kotlin companion object
    ChannelDaoHolder Companion = ChannelDaoHolder.INSTANCE;

    /**
     * Returns one flat list whatever the number of types, so callers get no grouping by type from
     * the signature.
     */
    Flow<List<ChannelEntity>> searchByTypes(String query, List<String> types, int maxPerType);

    Flow<List<ChannelEntity>> getLiveChannelsLimitedExcluding(List<String> types, int limit);

    Flow<List<ChannelEntity>> getByCategoryLimited(String category, int limit);

    Flow<List<ChannelEntity>> getLiveByCategoryLimited(String category, int limit);

    Flow<List<ChannelEntity>> getLiveChannelsLimited(int limit);

    Flow<List<String>> getMovieCategories();

    Flow<List<String>> getSeriesCategories();

    Flow<List<app.database.impl.FlixTitleRow>> getMovieTitles();

    Flow<List<app.database.impl.FlixTitleRow>> getSeriesTitles();

    Object getByTvgId(String tvgId, Continuation<? super ChannelEntity> continuation);

    Object getLiveByNumber(int number, Continuation<? super ChannelEntity> continuation);

    /**
     * Resumes with a list rather than one entity as getByTvgId does, so several channels can come
     * back for one EPG id.
     */
    Object getByEpgId(String epgId, Continuation<? super List<ChannelEntity>> continuation);

    Object getByIds(List<String> ids, Continuation<? super List<ChannelEntity>> continuation);

    Object insertAll(List<ChannelEntity> channels, Continuation<? super long[]> continuation);

    /**
     * Deletion is keyed by the playlist id as well as the tvg id list.
     */
    Object deleteByTvgIds(long playlistId, List<String> tvgIds, Continuation<? super Integer> continuation);

    /**
     * Returns a raw Flow, so unlike the two typed category-count methods below, its element type
     * is unchecked and callers must cast what it emits.
     */
    Flow getCategoriesWithCount();

    Flow<List<app.database.impl.CategoryCount>> getFlixCategoriesWithCount();

    Flow<List<app.database.impl.CategoryCount>> getLiveCategoriesWithCount();

    Object deleteByPlaylist(long playlistId, Continuation<? super Integer> continuation);

    Object getAddedOrdersByPlaylist(long playlistId, Continuation<? super List<app.database.impl.AddedOrderRow>> continuation);

    Object updateAddedOrder(long playlistId, String id, long addedOrder, Continuation<? super Integer> continuation);

    Object getCountByPlaylist(long playlistId, Continuation<? super Integer> continuation);

    Flow<List<ChannelEntity>> getAll();

    Flow<List<ChannelEntity>> getByPlaylist(long playlistId);

    Flow<List<ChannelEntity>> getMovies();

    Flow<List<ChannelEntity>> getSeries();

    Flow<List<String>> getCategories();

    /**
     * Takes a raw Continuation, so the signature does not fix the result type of this suspend call
     * and callers cast the value it resumes with.
     */
    Object getIdentitiesByPlaylist(long playlistId, Continuation continuation);

    /**
     * Takes two playlist ids, so the implementation can relate channel identities of one playlist
     * to those of another.
     */
    Object getInterimIdentities(long playlistId, long otherPlaylistId, Continuation<? super List<app.database.impl.ChannelIdentity>> continuation);

    Object getTvgIdsByPlaylist(long playlistId, Continuation<? super List<String>> continuation);

    Object getAddedOrdersByIds(List<String> imports, Continuation<? super List<app.database.impl.AddedOrderRow>> continuation);

    Object getForeignAddedOrders(long except, Continuation<? super List<app.database.impl.AddedOrderRow>> continuation);
}
