/*
 * Builds the navigation requests that leave the hub operations screen: start loading with a trip
 * and a hub-operations state, open a consignment's detail with one consignment, or go to the
 * profile with no arguments. Each request that carries arguments stores them in its own private
 * map, rejects nulls in its constructor and setters, and turns the map into a Bundle when the
 * navigation library calls getArguments. The start-loading request writes the same keys that
 * StartLoadingUnloadingFragmentArgs.fromBundle requires, so both screens that launch the start
 * screen feed it the same way.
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
import com.garlafen.riderapp.transport.models.HandDeliveryConsignmentResult;

import java.io.Serializable;
import java.util.HashMap;

public class HubOpsFragmentDirections {
  /**
   * Private so the class is used only through its static factory methods.
   */
  private HubOpsFragmentDirections() {
  }

  @NonNull
  public static ActionStartLoadingUnloading actionStartLoadingUnloading(
      @NonNull SelectVehicleDialog.TripData tripId,
      @NonNull CurrentHubOpsState currentHubOpsState) {
    return new ActionStartLoadingUnloading(tripId, currentHubOpsState);
  }

  @NonNull
  public static NavDirections actionToProfile() {
    // The profile route sends an empty argument set, carrying only the action id.
    return new ActionOnlyNavDirections(R.id.actionToProfile);
  }

  @NonNull
  public static ActionHubOpsFragmentToConsignmentDetail actionHubOpsFragmentToConsignmentDetail(
      @NonNull HandDeliveryConsignmentResult consignment) {
    // The consignment is required, and a null throws IllegalArgumentException from the constructor
    // before any navigation happens.
    return new ActionHubOpsFragmentToConsignmentDetail(consignment);
  }

  public static class ActionHubOpsFragmentToConsignmentDetail implements NavDirections {
    /**
     * Holds one entry under "consignment". It is set in the constructor and only replaced by a
     * non-null value, so getConsignment returns what was last passed in.
     */
    private final HashMap arguments = new HashMap();

    private ActionHubOpsFragmentToConsignmentDetail(
        @NonNull HandDeliveryConsignmentResult consignment) {
      if (consignment == null) {
        throw new IllegalArgumentException("Argument \"consignment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("consignment", consignment);
    }

    @NonNull
    public ActionHubOpsFragmentToConsignmentDetail setConsignment(
        @NonNull HandDeliveryConsignmentResult consignment) {
      if (consignment == null) {
        throw new IllegalArgumentException("Argument \"consignment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("consignment", consignment);
      // Returns the same object so a caller can chain setters before navigating.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("consignment")) {
        HandDeliveryConsignmentResult consignment = (HandDeliveryConsignmentResult) arguments.get("consignment");
        // Whether the consignment is written as a Parcelable or as a Serializable depends only on
        // HandDeliveryConsignmentResult's declared class. If that class implements neither, every
        // call throws UnsupportedOperationException, and no Bundle reaches the detail screen.
        if (Parcelable.class.isAssignableFrom(HandDeliveryConsignmentResult.class) || consignment == null) {
          __result.putParcelable("consignment", (Parcelable) Parcelable.class.cast(consignment));
        } else if (Serializable.class.isAssignableFrom(HandDeliveryConsignmentResult.class)) {
          __result.putSerializable("consignment", (Serializable) Serializable.class.cast(consignment));
        } else {
          throw new UnsupportedOperationException(HandDeliveryConsignmentResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @NonNull
    public HandDeliveryConsignmentResult getConsignment() {
      return (HandDeliveryConsignmentResult) arguments.get("consignment");
    }

    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Uses getClass rather than instanceof, so an action of a different class is never equal to
      // this one even when it holds the same consignment.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionHubOpsFragmentToConsignmentDetail that = (ActionHubOpsFragmentToConsignmentDetail) object;

      // If the key is present in only one of the two maps, they are unequal even when both getters
      // would return null.
      if (arguments.containsKey("consignment") != that.arguments.containsKey("consignment")) {
        return false;
      }
      if (getConsignment() != null ? !getConsignment().equals(that.getConsignment()) : that.getConsignment() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starts at 1 and multiplies by 31 before adding each part. With consignment hash h, the
      // result is 31 * (31 + h) plus the action id.
      result = 31 * result + (getConsignment() != null ? getConsignment().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionHubOpsFragmentToConsignmentDetail(actionId=" + getActionId() + "){"
          + "consignment=" + getConsignment()
          + "}";
    }

    @Override
    public int getActionId() {
      // The action id the navigation library uses to find the detail destination.
      return R.id.action_hubOpsFragment_to_consignmentDetail;
    }
  }

  public static class ActionStartLoadingUnloading implements NavDirections {
    /**
     * Holds "tripId" and "currentHubOpsState", both put by the constructor. The setters below only
     * replace them with non-null values.
     */
    private final HashMap arguments = new HashMap();

    private ActionStartLoadingUnloading(@NonNull SelectVehicleDialog.TripData tripId,
        @NonNull CurrentHubOpsState currentHubOpsState) {
      // A null tripId is reported before currentHubOpsState is checked, so a call with both null
      // names only tripId in its message.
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
        // Each value is written as a Parcelable or a Serializable according to its declared class.
        // The keys "tripId" and "currentHubOpsState" must match those that
        // StartLoadingUnloadingFragmentArgs.fromBundle looks up, or that screen throws because a
        // required argument is missing.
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
      if (this == object) {
          return true;
      }
      // The class check makes this action unequal to
      // CompleteLoadingUnloadingFragmentDirections.ActionStartLoadingUnloading even with equal
      // values and the same action id, because the two are distinct nested classes.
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
      int result = 1;
      // Mixes tripId, then the state, then the action id, each step multiplying by 31 and counting
      // a null as 0. This matches the fields that equals compares.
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
      // Uses the same action id as the complete-loading screen's start action, so both reach the
      // start destination through actions of that id.
      return R.id.actionStartLoadingUnloading;
    }
  }
}
