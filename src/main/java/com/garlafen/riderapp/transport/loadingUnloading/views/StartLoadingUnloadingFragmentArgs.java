/*
 * Holds the two arguments that the start-loading screen needs, a trip and a hub-operations state,
 * in a private map keyed by argument name. fromBundle rebuilds them from a navigation Bundle and
 * throws if either key is missing or its value is null, while toBundle writes them back under the
 * same keys. The Builder lets code create or copy an argument set without a Bundle, and it uses
 * the same null checks as the navigation actions that supply these keys.
 */
package com.garlafen.riderapp.transport.loadingUnloading.views;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.garlafen.riderapp.transport.loadingUnloading.dialogs.SelectVehicleDialog;
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.CurrentHubOpsState;

import java.io.Serializable;
import java.util.HashMap;

public class StartLoadingUnloadingFragmentArgs implements NavArgs {
  /**
   * Maps the argument name to its value. Instances come from fromBundle or Builder.build, and both
   * fill the two keys with non-null values.
   */
  private final HashMap arguments = new HashMap();

  private StartLoadingUnloadingFragmentArgs() {
  }

  private StartLoadingUnloadingFragmentArgs(HashMap argumentsMap) {
    // Copies the entries so that later changes to the builder's map do not reach this object. The
    // values themselves are shared, not cloned.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static StartLoadingUnloadingFragmentArgs fromBundle(@NonNull Bundle bundle) {
    StartLoadingUnloadingFragmentArgs __result = new StartLoadingUnloadingFragmentArgs();
    // Sets the class loader so that app-defined Parcelable or Serializable values can be
    // unmarshalled when the Bundle is read.
    bundle.setClassLoader(StartLoadingUnloadingFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("tripId")) {
      // This check is on the declared class and runs before the value is read, so a type that is
      // neither Parcelable nor Serializable fails even when the key is present.
      if (!Parcelable.class.isAssignableFrom(SelectVehicleDialog.TripData.class) && !Serializable.class.isAssignableFrom(SelectVehicleDialog.TripData.class)) {
        throw new UnsupportedOperationException(SelectVehicleDialog.TripData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      SelectVehicleDialog.TripData tripId = (SelectVehicleDialog.TripData) bundle.get("tripId");
      if (tripId == null) {
        throw new IllegalArgumentException("Argument \"tripId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("tripId", tripId);
    } else {
      // With no default value, a Bundle that lacks "tripId" is rejected outright. Because tripId
      // is checked first, a Bundle missing both keys reports only tripId.
      throw new IllegalArgumentException("Required argument \"tripId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("currentHubOpsState")) {
      if (!Parcelable.class.isAssignableFrom(CurrentHubOpsState.class) && !Serializable.class.isAssignableFrom(CurrentHubOpsState.class)) {
        throw new UnsupportedOperationException(CurrentHubOpsState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      CurrentHubOpsState currentHubOpsState = (CurrentHubOpsState) bundle.get("currentHubOpsState");
      if (currentHubOpsState == null) {
        throw new IllegalArgumentException("Argument \"currentHubOpsState\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("currentHubOpsState", currentHubOpsState);
    } else {
      throw new IllegalArgumentException("Required argument \"currentHubOpsState\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public SelectVehicleDialog.TripData getTripId() {
    return (SelectVehicleDialog.TripData) arguments.get("tripId");
  }

  @NonNull
  public CurrentHubOpsState getCurrentHubOpsState() {
    return (CurrentHubOpsState) arguments.get("currentHubOpsState");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Mirrors fromBundle. Each present key is written with putParcelable or putSerializable
    // according to its declared class, so passing the result back through fromBundle yields an
    // equal object.
    Bundle __result = new Bundle();
    if (arguments.containsKey("tripId")) {
      SelectVehicleDialog.TripData tripId = (SelectVehicleDialog.TripData) arguments.get("tripId");
      if (Parcelable.class.isAssignableFrom(SelectVehicleDialog.TripData.class) || tripId == null) {
        __result.putParcelable("tripId", (Parcelable) Parcelable.class.cast(tripId));
      } else if (Serializable.class.isAssignableFrom(SelectVehicleDialog.TripData.class)) {
        __result.putSerializable("tripId", (Serializable) Serializable.class.cast(tripId));
      } else {
        throw new UnsupportedOperationException(SelectVehicleDialog.TripData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("currentHubOpsState")) {
      CurrentHubOpsState currentHubOpsState = (CurrentHubOpsState) arguments.get("currentHubOpsState");
      if (Parcelable.class.isAssignableFrom(CurrentHubOpsState.class) || currentHubOpsState == null) {
        __result.putParcelable("currentHubOpsState", (Parcelable) Parcelable.class.cast(currentHubOpsState));
      } else if (Serializable.class.isAssignableFrom(CurrentHubOpsState.class)) {
        __result.putSerializable("currentHubOpsState", (Serializable) Serializable.class.cast(currentHubOpsState));
      } else {
        throw new UnsupportedOperationException(CurrentHubOpsState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  @SuppressWarnings("RedundantIfStatement")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }

    StartLoadingUnloadingFragmentArgs that = (StartLoadingUnloadingFragmentArgs) object;

    // Unlike the navigation actions, this compares only the two argument values and has no action
    // id.
    if (arguments.containsKey("tripId") != that.arguments.containsKey("tripId")) {
      return false;
    }
    if (getTripId() != null ? !getTripId().equals(that.getTripId()) : that.getTripId() != null) {
      return false;
    }
    if (arguments.containsKey("currentHubOpsState") != that.arguments.containsKey("currentHubOpsState")) {
      return false;
    }
    if (getCurrentHubOpsState() != null ? !getCurrentHubOpsState().equals(that.getCurrentHubOpsState()) : that.getCurrentHubOpsState() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts at 1 and folds in each value's hash after multiplying by 31, with a null counting as
    // 0: 31 * (31 + h(tripId)) + h(state).
    result = 31 * result + (getTripId() != null ? getTripId().hashCode() : 0);
    result = 31 * result + (getCurrentHubOpsState() != null ? getCurrentHubOpsState().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "StartLoadingUnloadingFragmentArgs{"
        + "tripId=" + getTripId()
        + ", currentHubOpsState=" + getCurrentHubOpsState()
        + "}";
  }

  public static class Builder {
    /**
     * The map that build hands to the new object. The copy made in that constructor keeps each
     * built object apart from later setter calls.
     */
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull SelectVehicleDialog.TripData tripId,
        @NonNull CurrentHubOpsState currentHubOpsState) {
      if (tripId == null) {
        throw new IllegalArgumentException("Argument \"tripId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tripId", tripId);
      if (currentHubOpsState == null) {
        throw new IllegalArgumentException("Argument \"currentHubOpsState\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentHubOpsState", currentHubOpsState);
    }

    /**
     * Copies the entries of an existing argument set, so the builder starts with both keys present
     * and can change one value without touching the original.
     */
    public Builder(@NonNull StartLoadingUnloadingFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public StartLoadingUnloadingFragmentArgs build() {
      // Each call makes a new object from the current entries, so one builder can produce several
      // independent argument sets.
      StartLoadingUnloadingFragmentArgs result = new StartLoadingUnloadingFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setTripId(@NonNull SelectVehicleDialog.TripData tripId) {
      if (tripId == null) {
        throw new IllegalArgumentException("Argument \"tripId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tripId", tripId);
      return this;
    }

    @NonNull
    public Builder setCurrentHubOpsState(@NonNull CurrentHubOpsState currentHubOpsState) {
      if (currentHubOpsState == null) {
        throw new IllegalArgumentException("Argument \"currentHubOpsState\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentHubOpsState", currentHubOpsState);
      return this;
    }

    @NonNull
    public SelectVehicleDialog.TripData getTripId() {
      // Returns the current value, including any replacement made by setTripId after construction.
      return (SelectVehicleDialog.TripData) arguments.get("tripId");
    }

    @NonNull
    public CurrentHubOpsState getCurrentHubOpsState() {
      return (CurrentHubOpsState) arguments.get("currentHubOpsState");
    }
  }
}
