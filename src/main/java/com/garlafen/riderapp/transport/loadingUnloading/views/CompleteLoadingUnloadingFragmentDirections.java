/*
 * Builds the navigation requests that leave the complete-loading screen: one carries a trip and a
 * hub-operations state to the start-loading destination, and the other goes to the hub operations
 * destination with no arguments. A caller gets an ActionStartLoadingUnloading from the static
 * factory, may replace either value through its chained setters, and then hands it to the
 * navigation library, which reads getActionId and getArguments. Values are kept in a private map
 * keyed by argument name, and getArguments copies them into a Bundle under the same keys that
 * StartLoadingUnloadingFragmentArgs.fromBundle reads.
 */
package com.garlafen.riderapp.transport.loadingUnloading.views;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.loadingUnloading.dialogs.SelectVehicleDialog;
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.CurrentHubOpsState;

import java.io.Serializable;
import java.util.HashMap;

public class CompleteLoadingUnloadingFragmentDirections {
  /**
   * Private so the class is used only through its static factory methods.
   */
  private CompleteLoadingUnloadingFragmentDirections() {
  }

  @NonNull
  public static ActionStartLoadingUnloading actionStartLoadingUnloading(
      @NonNull SelectVehicleDialog.TripData tripId,
      @NonNull CurrentHubOpsState currentHubOpsState) {
    return new ActionStartLoadingUnloading(tripId, currentHubOpsState);
  }

  @NonNull
  public static NavDirections actionCompleteLoadingToHubOpsFragment() {
    // ActionOnlyNavDirections carries just the action id, so the target screen receives no
    // arguments from this route.
    return new ActionOnlyNavDirections(R.id.actionCompleteLoadingToHubOpsFragment);
  }

  public static class ActionStartLoadingUnloading implements NavDirections {
    /**
     * Maps the argument name to its value. The constructor puts both keys and the setters only
     * overwrite them with non-null values, so both keys are present for the life of the object.
     */
    private final HashMap arguments = new HashMap();

    private ActionStartLoadingUnloading(@NonNull SelectVehicleDialog.TripData tripId,
        @NonNull CurrentHubOpsState currentHubOpsState) {
      // The @NonNull annotation does not stop a null at runtime, so the check is explicit. A null
      // tripId fails here before currentHubOpsState is looked at.
      if (tripId == null) {
        throw new IllegalArgumentException("Argument \"tripId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tripId", tripId);
      if (currentHubOpsState == null) {
        throw new IllegalArgumentException("Argument \"currentHubOpsState\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentHubOpsState", currentHubOpsState);
    }

    @NonNull
    public ActionStartLoadingUnloading setTripId(@NonNull SelectVehicleDialog.TripData tripId) {
      if (tripId == null) {
        throw new IllegalArgumentException("Argument \"tripId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tripId", tripId);
      return this;
    }

    @NonNull
    public ActionStartLoadingUnloading setCurrentHubOpsState(
        @NonNull CurrentHubOpsState currentHubOpsState) {
      if (currentHubOpsState == null) {
        throw new IllegalArgumentException("Argument \"currentHubOpsState\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentHubOpsState", currentHubOpsState);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("tripId")) {
        SelectVehicleDialog.TripData tripId = (SelectVehicleDialog.TripData) arguments.get("tripId");
        // The choice depends on the declared class, not on the value, so every call takes the same
        // branch. A Parcelable TripData goes through putParcelable, one that is only Serializable
        // goes through putSerializable, and one that is neither makes getArguments throw
        // UnsupportedOperationException when navigation is attempted.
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

    @NonNull
    public SelectVehicleDialog.TripData getTripId() {
      return (SelectVehicleDialog.TripData) arguments.get("tripId");
    }

    @NonNull
    public CurrentHubOpsState getCurrentHubOpsState() {
      return (CurrentHubOpsState) arguments.get("currentHubOpsState");
    }

    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      // Two actions are equal when they are the same class, hold the same keys, have values that
      // are equal by equals, and have the same action id.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionStartLoadingUnloading that = (ActionStartLoadingUnloading) object;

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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Hashes the same fields that equals compares, so equal actions hash alike. A null value
      // adds 0, and the running total is multiplied by 31 at each step: 1, then 31 + h(tripId),
      // then 31 * that + h(state), then the action id is folded in the same way.
      int result = 1;
      result = 31 * result + (getTripId() != null ? getTripId().hashCode() : 0);
      result = 31 * result + (getCurrentHubOpsState() != null ? getCurrentHubOpsState().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionStartLoadingUnloading(actionId=" + getActionId() + "){"
          + "tripId=" + getTripId()
          + ", currentHubOpsState=" + getCurrentHubOpsState()
          + "}";
    }

    @Override
    public int getActionId() {
      // Names the navigation action whose destination receives the Bundle built by getArguments.
      return R.id.actionStartLoadingUnloading;
    }
  }
}
