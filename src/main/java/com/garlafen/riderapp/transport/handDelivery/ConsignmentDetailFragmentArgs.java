/*
 * Holds one required navigation argument, a HandDeliveryConsignmentResult under the key
 * "consignment". fromBundle validates a received Bundle, toBundle writes the value back out, and
 * Builder assembles an instance on the sending side. All three use the same key string, so
 * renaming it in one place breaks the round trip. Once built, an instance cannot change, since
 * only the private constructors fill its map.
 */
package com.garlafen.riderapp.transport.handDelivery;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.garlafen.riderapp.transport.models.HandDeliveryConsignmentResult;

import java.io.Serializable;
import java.util.HashMap;

public class ConsignmentDetailFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; every public path that fills it stores only a non-null
   * HandDeliveryConsignmentResult.
   */
  private final HashMap arguments = new HashMap();

  private ConsignmentDetailFragmentArgs() {
  }

  /**
   * Copies the entries rather than keeping the caller's map, so later Builder setter calls cannot
   * change an instance already built.
   */
  private ConsignmentDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConsignmentDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConsignmentDetailFragmentArgs __result = new ConsignmentDetailFragmentArgs();
    // The Bundle needs this class loader to rebuild app-defined Parcelable types; without it,
    // unparceling the consignment can fail with a class-not-found error.
    bundle.setClassLoader(ConsignmentDetailFragmentArgs.class.getClassLoader());
    // A missing key and a stored null both throw, so a successful return always carries a non-null
    // consignment.
    if (bundle.containsKey("consignment")) {
      // Checked on the class, not the value: if HandDeliveryConsignmentResult implemented neither
      // interface, every call would throw even with the key present.
      if (Parcelable.class.isAssignableFrom(HandDeliveryConsignmentResult.class) || Serializable.class.isAssignableFrom(HandDeliveryConsignmentResult.class)) {
        HandDeliveryConsignmentResult consignment = (HandDeliveryConsignmentResult) bundle.get("consignment");
        if (consignment == null) {
          throw new IllegalArgumentException("Argument \"consignment\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("consignment", consignment);
      } else {
        throw new UnsupportedOperationException(HandDeliveryConsignmentResult.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"consignment\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public HandDeliveryConsignmentResult getConsignment() {
    return (HandDeliveryConsignmentResult) arguments.get("consignment");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("consignment")) {
      HandDeliveryConsignmentResult consignment = (HandDeliveryConsignmentResult) arguments.get("consignment");
      // The null test matters only if the map holds null; Parcelable.class.cast(null) returns
      // null, so the key would be written with a null value.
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

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ConsignmentDetailFragmentArgs that = (ConsignmentDetailFragmentArgs) object;
    // Equal only when both hold the key or both lack it, and their consignments are equal by
    // equals or are both null.
    if (arguments.containsKey("consignment") != that.arguments.containsKey("consignment")) {
      return false;
    }
    if (getConsignment() != null ? !getConsignment().equals(that.getConsignment()) : that.getConsignment() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With one argument the hash is 31 + h, where h is the consignment's hash; it is 31 when the
    // consignment is null, and 36 for h = 5.
    result = 31 * result + (getConsignment() != null ? getConsignment().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ConsignmentDetailFragmentArgs{"
        + "consignment=" + getConsignment()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ConsignmentDetailFragmentArgs original) {
      // Starts from an existing instance's values so some can be replaced; map entries are copied,
      // but the consignment object itself is shared.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull HandDeliveryConsignmentResult consignment) {
      if (consignment == null) {
        throw new IllegalArgumentException("Argument \"consignment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("consignment", consignment);
    }

    @NonNull
    public ConsignmentDetailFragmentArgs build() {
      ConsignmentDetailFragmentArgs result = new ConsignmentDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setConsignment(@NonNull HandDeliveryConsignmentResult consignment) {
      if (consignment == null) {
        throw new IllegalArgumentException("Argument \"consignment\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("consignment", consignment);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public HandDeliveryConsignmentResult getConsignment() {
      return (HandDeliveryConsignmentResult) arguments.get("consignment");
    }
  }
}
