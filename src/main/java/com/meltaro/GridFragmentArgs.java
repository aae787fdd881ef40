/*
 * Wraps the optional IS_SHOWING_FAVORITES string navigation argument in a raw HashMap keyed by its
 * bundle key. fromBundle copies the value from a Bundle when the key is present, and toBundle
 * writes it back only when it is set, so an absent key round-trips as absent. Builder creates new
 * instances or copies existing ones, and equals and hashCode depend on that one entry.
 */
package com.meltaro;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GridFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private GridFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private GridFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later Builder changes do not reach an instance that was already
    // built.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GridFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GridFragmentArgs __result = new GridFragmentArgs();
    bundle.setClassLoader(GridFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("IS_SHOWING_FAVORITES")) {
      String ISSHOWINGFAVORITES;
      ISSHOWINGFAVORITES = bundle.getString("IS_SHOWING_FAVORITES");
      // A present key holding null is rejected, while an absent key just leaves the map empty.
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
    // Returns null when the key was never set.
    return (String) arguments.get("IS_SHOWING_FAVORITES");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("IS_SHOWING_FAVORITES")) {
      String ISSHOWINGFAVORITES = (String) arguments.get("IS_SHOWING_FAVORITES");
      __result.putString("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    GridFragmentArgs that = (GridFragmentArgs) object;
    // Presence is checked before the value, so an unset instance and a set instance do not compare
    // equal.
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
    // With the key unset, this gives 31 * 1 + 0 = 31.
    result = 31 * result + (getISSHOWINGFAVORITES() != null ? getISSHOWINGFAVORITES().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GridFragmentArgs{"
        + "ISSHOWINGFAVORITES=" + getISSHOWINGFAVORITES()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(GridFragmentArgs original) {
      // Copies the entries, so builder changes leave the original instance untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public GridFragmentArgs build() {
      GridFragmentArgs result = new GridFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setISSHOWINGFAVORITES(@NonNull String ISSHOWINGFAVORITES) {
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
