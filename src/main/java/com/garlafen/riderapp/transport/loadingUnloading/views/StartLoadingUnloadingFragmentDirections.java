/*
 * Builds the navigation directions that leave the start loading/unloading screen: one action that
 * carries three required arguments and one that carries none. A caller gets an
 * ActionCompleteLoadingUnloading from the static factory and may replace arguments through its
 * chained setters. Navigation then reads getActionId and getArguments from it. Arguments sit in a
 * per-instance map keyed by argument name. getArguments copies them into a new Bundle, choosing
 * Parcelable or Serializable storage by each argument's declared type. Equality and hashing cover
 * all three arguments plus the action id.
 */
package com.garlafen.riderapp.transport.loadingUnloading.views;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.garlafen.riderapp.transport.R;
import com.garlafen.riderapp.transport.loadingUnloading.dialogs.SelectVehicleDialog.TripData;
import com.garlafen.riderapp.transport.loadingUnloading.models.TripDetail;
import com.garlafen.riderapp.transport.loadingUnloading.viewModels.CurrentHubOpsState;

import java.io.Serializable;
import java.util.HashMap;

public class StartLoadingUnloadingFragmentDirections {
  /**
   * Private so the class is used only through its static factory methods.
   */
  private StartLoadingUnloadingFragmentDirections() {
  }

  @NonNull
  public static ActionCompleteLoadingUnloading actionCompleteLoadingUnloading(
      @NonNull CurrentHubOpsState currentHubOpsState, @NonNull TripDetail tripDetail,
      @NonNull TripData tripData) {
    // All three arguments are required; the constructor throws IllegalArgumentException on a null,
    // because @NonNull by itself enforces nothing at runtime.
    return new ActionCompleteLoadingUnloading(currentHubOpsState, tripDetail, tripData);
  }

  @NonNull
  public static NavDirections actionHubOps() {
    // The action id is wrapped with no arguments, so the destination receives an empty argument
    // Bundle.
    return new ActionOnlyNavDirections(R.id.actionHubOps);
  }

  /**
   * Directions for the complete step, with a fixed action id and three arguments that are never
   * null.
   */
  public static class ActionCompleteLoadingUnloading implements NavDirections {
    /**
     * Keys are the argument names, and the same strings become the Bundle keys. The constructor
     * fills all three entries, so every containsKey check later in this class finds its key.
     */
    private final HashMap arguments = new HashMap();

    private ActionCompleteLoadingUnloading(@NonNull CurrentHubOpsState currentHubOpsState,
        @NonNull TripDetail tripDetail, @NonNull TripData tripData) {
      // Arguments are checked in parameter order, so the exception names the first null one and no
      // object is created.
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
    public ActionCompleteLoadingUnloading setCurrentHubOpsState(
        @NonNull CurrentHubOpsState currentHubOpsState) {
      // Each setter overwrites its map entry under the same null rule and returns this so calls
      // can be chained.
      if (currentHubOpsState == null) {
        throw new IllegalArgumentException("Argument \"currentHubOpsState\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("currentHubOpsState", currentHubOpsState);
      return this;
    }

    @NonNull
    public ActionCompleteLoadingUnloading setTripDetail(@NonNull TripDetail tripDetail) {
      if (tripDetail == null) {
        throw new IllegalArgumentException("Argument \"tripDetail\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tripDetail", tripDetail);
      return this;
    }

    @NonNull
    public ActionCompleteLoadingUnloading setTripData(@NonNull TripData tripData) {
      if (tripData == null) {
        throw new IllegalArgumentException("Argument \"tripData\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("tripData", tripData);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing the returned Bundle does not alter this
      // object's arguments.
      Bundle __result = new Bundle();
      if (arguments.containsKey("currentHubOpsState")) {
        CurrentHubOpsState currentHubOpsState = (CurrentHubOpsState) arguments.get("currentHubOpsState");
        // The test looks at the declared class, not the runtime value, and Parcelable wins when a
        // type implements both interfaces. For example, if CurrentHubOpsState were only
        // Serializable, it would be stored with putSerializable under currentHubOpsState. A type
        // that is neither fails here when the Bundle is built, not at construction.
        if (Parcelable.class.isAssignableFrom(CurrentHubOpsState.class) || currentHubOpsState == null) {
          __result.putParcelable("currentHubOpsState", Parcelable.class.cast(currentHubOpsState));
        } else if (Serializable.class.isAssignableFrom(CurrentHubOpsState.class)) {
          __result.putSerializable("currentHubOpsState", Serializable.class.cast(currentHubOpsState));
        } else {
          throw new UnsupportedOperationException(CurrentHubOpsState.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("tripDetail")) {
        TripDetail tripDetail = (TripDetail) arguments.get("tripDetail");
        if (Parcelable.class.isAssignableFrom(TripDetail.class) || tripDetail == null) {
          __result.putParcelable("tripDetail", Parcelable.class.cast(tripDetail));
        } else if (Serializable.class.isAssignableFrom(TripDetail.class)) {
          __result.putSerializable("tripDetail", Serializable.class.cast(tripDetail));
        } else {
          throw new UnsupportedOperationException(TripDetail.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("tripData")) {
        TripData tripData = (TripData) arguments.get("tripData");
        if (Parcelable.class.isAssignableFrom(TripData.class) || tripData == null) {
          __result.putParcelable("tripData", Parcelable.class.cast(tripData));
        } else if (Serializable.class.isAssignableFrom(TripData.class)) {
          __result.putSerializable("tripData", Serializable.class.cast(tripData));
        } else {
          throw new UnsupportedOperationException(TripData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CurrentHubOpsState getCurrentHubOpsState() {
      // The cast matches the type stored by the constructor or setter, so it cannot fail, and the
      // value is never null after construction.
      return (CurrentHubOpsState) arguments.get("currentHubOpsState");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TripDetail getTripDetail() {
      return (TripDetail) arguments.get("tripDetail");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public TripData getTripData() {
      return (TripData) arguments.get("tripData");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      // Uses getClass rather than instanceof, so an instance of a subclass never equals an
      // instance of this class.
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionCompleteLoadingUnloading that = (ActionCompleteLoadingUnloading) object;
      // Each argument is compared for presence first and then for value with its own equals.
      if (arguments.containsKey("currentHubOpsState") != that.arguments.containsKey("currentHubOpsState")) {
        return false;
      }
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
      // The action id is compared last, after the three arguments.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Standard 31-multiplier hash over the three arguments in the same order as equals, then the
      // action id, so equal directions always hash alike.
      result = 31 * result + (getCurrentHubOpsState() != null ? getCurrentHubOpsState().hashCode() : 0);
      result = 31 * result + (getTripDetail() != null ? getTripDetail().hashCode() : 0);
      result = 31 * result + (getTripData() != null ? getTripData().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCompleteLoadingUnloading(actionId=" + getActionId() + "){"
          + "currentHubOpsState=" + getCurrentHubOpsState()
          + ", tripDetail=" + getTripDetail()
          + ", tripData=" + getTripData()
          + "}";
    }

    @Override
    public int getActionId() {
      // Fixed navigation action id from the generated R class; equals, hashCode and toString all
      // read it here.
      return R.id.actionCompleteLoadingUnloading;
    }
  }
}
