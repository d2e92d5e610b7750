/*
 * A UI state variant that carries an error message. Two instances are equal when their messages
 * are equal, and the hash comes from the message alone, so identical errors compare equal when
 * state changes are checked.
 */
package app.settings.ui;

import app.graphics.KotlinSupport;

public final class ErrorState extends UiState {
    public final String message;

    /**
     * Unlike LoadingState and SuccessState, the message is stored without a null check.
     */
    public ErrorState(String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        if (!KotlinSupport.areEqual(this.message, ((ErrorState) obj).message)) {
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
        // Produces text such as "Error(message=disk full)".
        return androidx.media3.common.Util2.concat(new StringBuilder("Error(message="), this.message, ")");
    }
}
