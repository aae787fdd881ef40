/*
 * Wraps the slideshow screen's single optional navigation argument, IS_SHOWING_FAVORITES, in a map
 * keyed by that name. fromBundle reads it from a Bundle and toBundle writes it back only when
 * present, so a round trip keeps whether it was set. Builder creates new instances or copies
 * existing ones. equals and hashCode compare the stored value, and equals also checks whether the
 * key is present.
 */
package com.meltaro;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SlideshowFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SlideshowFragmentArgs() {
  }

  private SlideshowFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static SlideshowFragmentArgs fromBundle(Bundle bundle) {
    SlideshowFragmentArgs __result = new SlideshowFragmentArgs();
    // Sets the class loader before reading, the usual step so that Bundle values unparcel with
    // this app's classes.
    bundle.setClassLoader(SlideshowFragmentArgs.class.getClassLoader());
    // A missing key leaves the map empty and is allowed.
    if (bundle.containsKey("IS_SHOWING_FAVORITES")) {
      String ISSHOWINGFAVORITES;
      ISSHOWINGFAVORITES = bundle.getString("IS_SHOWING_FAVORITES");
      // A key that is present but holds null is rejected.
      if (ISSHOWINGFAVORITES == null) {
        throw new IllegalArgumentException("Argument \"IS_SHOWING_FAVORITES\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getISSHOWINGFAVORITES() {
    // Returns null when the argument was never set, despite the annotation.
    return (String) arguments.get("IS_SHOWING_FAVORITES");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __outBundle = new Bundle();
    if (arguments.containsKey("IS_SHOWING_FAVORITES")) {
      String ISSHOWINGFAVORITES = (String) arguments.get("IS_SHOWING_FAVORITES");
      __outBundle.putString("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
    }
    return __outBundle;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SlideshowFragmentArgs that = (SlideshowFragmentArgs) object;
    // Key presence is compared first, so an instance without the argument never equals one that
    // has it.
    if (arguments.containsKey("IS_SHOWING_FAVORITES") != that.arguments.containsKey("IS_SHOWING_FAVORITES")) {
      return false;
    }
    if (getISSHOWINGFAVORITES() != null ? !getISSHOWINGFAVORITES().equals(that.getISSHOWINGFAVORITES()) : that.getISSHOWINGFAVORITES() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For an unset value this gives 31 (31 × 1 + 0); otherwise 31 plus the string's hash.
    result = 31 * result + (getISSHOWINGFAVORITES() != null ? getISSHOWINGFAVORITES().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SlideshowFragmentArgs{"
        + "ISSHOWINGFAVORITES=" + getISSHOWINGFAVORITES()
        + "}";
  }

  /**
   * Holds its own map, and build copies it into the new instance, so later setter calls do not
   * change arguments that were already built.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Starts from a copy of another instance's entries, leaving that instance unchanged.
     */
    public Builder(SlideshowFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public SlideshowFragmentArgs build() {
      SlideshowFragmentArgs result = new SlideshowFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setISSHOWINGFAVORITES(@NonNull String ISSHOWINGFAVORITES) {
      // The same null rule as fromBundle: the argument may be absent but never null.
      if (ISSHOWINGFAVORITES == null) {
        throw new IllegalArgumentException("Argument \"IS_SHOWING_FAVORITES\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getISSHOWINGFAVORITES() {
      return (String) arguments.get("IS_SHOWING_FAVORITES");
    }
  }
}
