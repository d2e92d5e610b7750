/*
 * A UI state variant that carries a progress message. The message must not be null, and equality
 * and hash depend only on the message.
 */
package app.settings.ui;

import app.graphics.KotlinSupport;

public final class LoadingState extends UiState {
    public final String message;

    public LoadingState(String str) {
        KotlinSupport.checkNotNullParameter(str, "message");
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        if (!KotlinSupport.areEqual(this.message, ((LoadingState) obj).message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text such as "Loading(message=Saving)".
        return androidx.media3.common.Util2.concat(new StringBuilder("Loading(message="), this.message, ")");
    }
}
