/*
 * Holds resume state for PlaylistRepository.fetchPlaylistChannels. On resume it stores the
 * incoming value and calls fetchPlaylistChannels again with itself. A suspension marker passes up
 * as is; anything else is wrapped in y2.i_2.
 */
package app.sync;

import com.brivetor.streamla.data.repository.PlaylistRepository;

public final class FetchPlaylistChannelsContinuation extends E2.c_2 {
    public Object result;
    public int label;
    public final PlaylistRepository repository;

    public FetchPlaylistChannelsContinuation(PlaylistRepository repository, C2.e_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resume, following the Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        Object object = this.repository.fetchPlaylistChannels(null, null, null, this);
        if (object == D2.a_2.COROUTINE_SUSPENDED) {
            return object;
        }
        return new y2.i_2(object);
    }
}
