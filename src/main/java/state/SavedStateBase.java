/*
 * Base for saved view state that keeps a parent state and writes it into a parcel. When the state
 * is read back, a missing parent state becomes the EMPTY marker. The Parcelable constructor turns
 * EMPTY back into null and rejects a real null, so the parent state can make a round trip through
 * a parcel.
 */
package state;

import parcel.ParcelableCreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class SavedStateBase implements Parcelable {
  public final Parcelable superState;
  // Stands in for a missing super state after reading from a parcel.
  public static final EmptySavedState EMPTY = new EmptySavedState();
  public static final Parcelable.Creator<SavedStateBase> CREATOR = new ParcelableCreatorFactory(1);

  public SavedStateBase() {
    // Only this constructor leaves the parent state null directly.
    this.superState = null;
  }

  public final int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags) {
    parcel.writeParcelable(this.superState, flags);
  }

  public SavedStateBase(Parcel parcel, ClassLoader loader) {
    Parcelable parcelable = parcel.readParcelable(loader);
    this.superState = parcelable == null ? EMPTY : parcelable;
  }

  public SavedStateBase(Parcelable parcelable) {
    if (parcelable == null) {
      throw new IllegalArgumentException("superState must not be null");
    }
    // Passing EMPTY means no parent state, so the field becomes null.
    this.superState = parcelable == EMPTY ? null : parcelable;
  }
}
