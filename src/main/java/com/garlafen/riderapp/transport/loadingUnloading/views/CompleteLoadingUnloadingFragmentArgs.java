/*
 * Carries three required navigation arguments, a CurrentHubOpsState, a TripDetail and a
 * SelectVehicleDialog.TripData, under the keys "currentHubOpsState", "tripDetail" and "tripData".
 * fromBundle validates a received Bundle and fills the map, the getters cast the values back out,
 * and toBundle writes them into a new Bundle under the same keys. Builder collects the three
 * values on the sending side and rejects nulls; build then copies its map into a fresh instance.
 * equals, hashCode and toString cover all three arguments in the same fixed order.
 */
package com.garlafen.riderapp.transport.loadingUnloading.views;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.garlafen.riderapp.transport.loadingUnloading.dialogs.SelectVehicleDialog;
import com.garlafen.riderapp.transport.loadingUnloading.models.TripDetail;
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.CurrentHubOpsState;

import java.io.Serializable;
import java.util.HashMap;

public class CompleteLoadingUnloadingFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its value. fromBundle and the Builder store only non-null values
   * and always set all three keys, so each getter returns non-null on a built instance.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map itself.
   */
  private CompleteLoadingUnloadingFragmentArgs() {
  }

  /**
   * Copies the builder's entries so later setter calls on that Builder leave this instance
   * unchanged; the argument objects themselves are shared.
   */
  private CompleteLoadingUnloadingFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CompleteLoadingUnloadingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CompleteLoadingUnloadingFragmentArgs __result = new CompleteLoadingUnloadingFragmentArgs();
    // Must be set before the first read so the Bundle can rebuild app-defined Parcelable classes
    // such as these three types.
    bundle.setClassLoader(CompleteLoadingUnloadingFragmentArgs.class.getClassLoader());
    // Arguments are checked in a fixed order and the first failure throws, so a Bundle lacking
    // both tripDetail and tripData reports only tripDetail.
    if (bundle.containsKey("currentHubOpsState")) {
      // A check on the declared class, so it gives the same answer on every call; only a type
      // implementing neither Parcelable nor Serializable reaches the
      // UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(CurrentHubOpsState.class) || Serializable.class.isAssignableFrom(CurrentHubOpsState.class)) {
        CurrentHubOpsState currentHubOpsState = (CurrentHubOpsState) bundle.get("currentHubOpsState");
        // A key that is present but holds null is rejected just like a missing one, because the
        // argument has no default to fall back on.
        if (currentHubOpsState == null) {
          throw new IllegalArgumentException("Argument \"currentHubOpsState\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("currentHubOpsState", currentHubOpsState);
      } else {
        throw new UnsupportedOperationException(CurrentHubOpsState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"currentHubOpsState\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("tripDetail")) {
      if (Parcelable.class.isAssignableFrom(TripDetail.class) || Serializable.class.isAssignableFrom(TripDetail.class)) {
        TripDetail tripDetail = (TripDetail) bundle.get("tripDetail");
        if (tripDetail == null) {
          throw new IllegalArgumentException("Argument \"tripDetail\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("tripDetail", tripDetail);
      } else {
        throw new UnsupportedOperationException(TripDetail.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"tripDetail\" is missing and does not have an android:defaultValue");
    }
    // The type nested in SelectVehicleDialog goes through the same presence, type and null checks
    // as the other two arguments.
    if (bundle.containsKey("tripData")) {
      if (Parcelable.class.isAssignableFrom(SelectVehicleDialog.TripData.class) || Serializable.class.isAssignableFrom(SelectVehicleDialog.TripData.class)) {
        SelectVehicleDialog.TripData tripData = (SelectVehicleDialog.TripData) bundle.get("tripData");
        if (tripData == null) {
          throw new IllegalArgumentException("Argument \"tripData\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("tripData", tripData);
      } else {
        throw new UnsupportedOperationException(SelectVehicleDialog.TripData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"tripData\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public CurrentHubOpsState getCurrentHubOpsState() {
    return (CurrentHubOpsState) arguments.get("currentHubOpsState");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public TripDetail getTripDetail() {
    return (TripDetail) arguments.get("tripDetail");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SelectVehicleDialog.TripData getTripData() {
    return (SelectVehicleDialog.TripData) arguments.get("tripData");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Each key is written only if it is in the map; on a built instance all three are, so the
    // resulting Bundle has three entries.
    if (arguments.containsKey("currentHubOpsState")) {
      CurrentHubOpsState currentHubOpsState = (CurrentHubOpsState) arguments.get("currentHubOpsState");
      // Parcelable is preferred when a type implements both interfaces. A null value also takes
      // this branch, since casting null succeeds and putParcelable stores it as null.
      if (Parcelable.class.isAssignableFrom(CurrentHubOpsState.class) || currentHubOpsState == null) {
        __result.putParcelable("currentHubOpsState", (Parcelable) Parcelable.class.cast(currentHubOpsState));
      } else if (Serializable.class.isAssignableFrom(CurrentHubOpsState.class)) {
        // Reached only for types that are Serializable but not Parcelable; fromBundle reads either
        // kind back through the untyped bundle.get.
        __result.putSerializable("currentHubOpsState", (Serializable) Serializable.class.cast(currentHubOpsState));
      } else {
        throw new UnsupportedOperationException(CurrentHubOpsState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("tripDetail")) {
      TripDetail tripDetail = (TripDetail) arguments.get("tripDetail");
      if (Parcelable.class.isAssignableFrom(TripDetail.class) || tripDetail == null) {
        __result.putParcelable("tripDetail", (Parcelable) Parcelable.class.cast(tripDetail));
      } else if (Serializable.class.isAssignableFrom(TripDetail.class)) {
        __result.putSerializable("tripDetail", (Serializable) Serializable.class.cast(tripDetail));
      } else {
        throw new UnsupportedOperationException(TripDetail.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("tripData")) {
      SelectVehicleDialog.TripData tripData = (SelectVehicleDialog.TripData) arguments.get("tripData");
      if (Parcelable.class.isAssignableFrom(SelectVehicleDialog.TripData.class) || tripData == null) {
        __result.putParcelable("tripData", (Parcelable) Parcelable.class.cast(tripData));
      } else if (Serializable.class.isAssignableFrom(SelectVehicleDialog.TripData.class)) {
        __result.putSerializable("tripData", (Serializable) Serializable.class.cast(tripData));
      } else {
        throw new UnsupportedOperationException(SelectVehicleDialog.TripData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CompleteLoadingUnloadingFragmentArgs that = (CompleteLoadingUnloadingFragmentArgs) object;
    // For each argument, key presence must match first, and then the values must be equal or both
    // null; the first mismatch returns false.
    if (arguments.containsKey("currentHubOpsState") != that.arguments.containsKey("currentHubOpsState")) {
      return false;
    }
    // Values are compared with their own equals, so two instances are equal only as far as
    // CurrentHubOpsState, TripDetail and TripData define equality.
    if (getCurrentHubOpsState() != null ? !getCurrentHubOpsState().equals(that.getCurrentHubOpsState()) : that.getCurrentHubOpsState() != null) {
      return false;
    }
    if (arguments.containsKey("tripDetail") != that.arguments.containsKey("tripDetail")) {
      return false;
    }
    if (getTripDetail() != null ? !getTripDetail().equals(that.getTripDetail()) : that.getTripDetail() != null) {
      return false;
    }
    if (arguments.containsKey("tripData") != that.arguments.containsKey("tripData")) {
      return false;
    }
    if (getTripData() != null ? !getTripData().equals(that.getTripData()) : that.getTripData() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the three hashes as ((31 + a) * 31 + b) * 31 + c, which is 29791 + 961a + 31b + c,
    // counting null as 0. For a = 1, b = 2, c = 3 that gives 29791 + 961 + 62 + 3 = 30817; large
    // hashes wrap around under int arithmetic.
    int result = 1;
    result = 31 * result + (getCurrentHubOpsState() != null ? getCurrentHubOpsState().hashCode() : 0);
    result = 31 * result + (getTripDetail() != null ? getTripDetail().hashCode() : 0);
    result = 31 * result + (getTripData() != null ? getTripData().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Reads values through the getters, so each argument's own toString decides how it appears,
    // and a null prints as null.
    return "CompleteLoadingUnloadingFragmentArgs{"
        + "currentHubOpsState=" + getCurrentHubOpsState()
        + ", tripDetail=" + getTripDetail()
        + ", tripData=" + getTripData()
        + "}";
  }

  /**
   * Collects the arguments for navigating to this screen; either constructor leaves all three keys
   * set, so build always yields a complete instance.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull CompleteLoadingUnloadingFragmentArgs original) {
      // Copies the original's entries, so the Builder can change some arguments and build a new
      // instance without altering the original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull CurrentHubOpsState currentHubOpsState,
        @NonNull TripDetail tripDetail, @NonNull SelectVehicleDialog.TripData tripData) {
      // Each argument is checked just before it is stored, so a null tripDetail throws after
      // currentHubOpsState is already in the map; the half-filled Builder is never returned.
      if (currentHubOpsState == null) {
        throw new IllegalArgumentException("Argument \"currentHubOpsState\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentHubOpsState", currentHubOpsState);
      if (tripDetail == null) {
        throw new IllegalArgumentException("Argument \"tripDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tripDetail", tripDetail);
      if (tripData == null) {
        throw new IllegalArgumentException("Argument \"tripData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tripData", tripData);
    }

    @NonNull
    public CompleteLoadingUnloadingFragmentArgs build() {
      // The private constructor copies the map, so one Builder can build several instances, each
      // reflecting the setters called before its build.
      CompleteLoadingUnloadingFragmentArgs result = new CompleteLoadingUnloadingFragmentArgs(arguments);
      return result;
    }

    /**
     * Each setter replaces the existing value and returns this Builder for chaining; a null
     * throws, keeping the same non-null rule as fromBundle.
     */
    @NonNull
    public Builder setCurrentHubOpsState(@NonNull CurrentHubOpsState currentHubOpsState) {
      if (currentHubOpsState == null) {
        throw new IllegalArgumentException("Argument \"currentHubOpsState\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentHubOpsState", currentHubOpsState);
      return this;
    }

    @NonNull
    public Builder setTripDetail(@NonNull TripDetail tripDetail) {
      if (tripDetail == null) {
        throw new IllegalArgumentException("Argument \"tripDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tripDetail", tripDetail);
      return this;
    }

    @NonNull
    public Builder setTripData(@NonNull SelectVehicleDialog.TripData tripData) {
      if (tripData == null) {
        throw new IllegalArgumentException("Argument \"tripData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tripData", tripData);
      return this;
    }

    /**
     * Builder getters read the value currently set, which is the last one passed to a constructor
     * or setter.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public CurrentHubOpsState getCurrentHubOpsState() {
      return (CurrentHubOpsState) arguments.get("currentHubOpsState");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TripDetail getTripDetail() {
      return (TripDetail) arguments.get("tripDetail");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SelectVehicleDialog.TripData getTripData() {
      return (SelectVehicleDialog.TripData) arguments.get("tripData");
    }
  }
}
