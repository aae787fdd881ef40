/*
 * Holds the arguments a screen receives: an optional non-null string under IS_SHOWING_FAVORITES
 * and an optional int under IMAGE_INDEX, both kept in a private raw HashMap. fromBundle and
 * toBundle copy only the keys that are present, so a round trip keeps "unset" distinct from any
 * value. The nested Builder fills its own map, and build copies that map into a new instance, so
 * later builder calls do not change objects already built.
 */
package com.meltaro;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ViewFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private ViewFragmentArgs() {
  }

  /**
   * putAll copies the entries into this instance's own map, so a Builder that is reused after
   * build cannot alter it.
   */
  private ViewFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static ViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ViewFragmentArgs __result = new ViewFragmentArgs();
    // The class loader is set before any read, so values are unparcelled with this app's classes.
    bundle.setClassLoader(ViewFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("IS_SHOWING_FAVORITES")) {
      String ISSHOWINGFAVORITES;
      ISSHOWINGFAVORITES = bundle.getString("IS_SHOWING_FAVORITES");
      // A key that is present but holds null is rejected with IllegalArgumentException, matching
      // the setters, so the map never stores null.
      if (ISSHOWINGFAVORITES == null) {
        throw new IllegalArgumentException("Argument \"IS_SHOWING_FAVORITES\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
    }
    if (bundle.containsKey("IMAGE_INDEX")) {
      int IMAGEINDEX;
      // containsKey was checked first, so getInt's fallback of 0 is never used here.
      IMAGEINDEX = bundle.getInt("IMAGE_INDEX");
      __result.arguments.put("IMAGE_INDEX", IMAGEINDEX);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getISSHOWINGFAVORITES() {
    return (String) arguments.get("IS_SHOWING_FAVORITES");
  }

  @SuppressWarnings("unchecked")
  public int getIMAGEINDEX() {
    // Precondition: the index was present in the source Bundle or was set on the Builder, because
    // unboxing an absent value throws NullPointerException.
    return (int) arguments.get("IMAGE_INDEX");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("IS_SHOWING_FAVORITES")) {
      String ISSHOWINGFAVORITES = (String) arguments.get("IS_SHOWING_FAVORITES");
      __result.putString("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
    }
    if (arguments.containsKey("IMAGE_INDEX")) {
      int IMAGEINDEX = (int) arguments.get("IMAGE_INDEX");
      __result.putInt("IMAGE_INDEX", IMAGEINDEX);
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
    ViewFragmentArgs that = (ViewFragmentArgs) object;
    if (arguments.containsKey("IS_SHOWING_FAVORITES") != that.arguments.containsKey("IS_SHOWING_FAVORITES")) {
      return false;
    }
    if (getISSHOWINGFAVORITES() != null ? !getISSHOWINGFAVORITES().equals(that.getISSHOWINGFAVORITES()) : that.getISSHOWINGFAVORITES() != null) {
      return false;
    }
    // Unlike the request classes, equality here ignores any action id; it needs the same keys
    // present with equal values, so an unset index differs from index 0.
    if (arguments.containsKey("IMAGE_INDEX") != that.arguments.containsKey("IMAGE_INDEX")) {
      return false;
    }
    if (arguments.containsKey("IMAGE_INDEX") && getIMAGEINDEX() != that.getIMAGEINDEX()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getISSHOWINGFAVORITES() != null ? getISSHOWINGFAVORITES().hashCode() : 0);
    result = 31 * result + (arguments.containsKey("IMAGE_INDEX") ? getIMAGEINDEX() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ViewFragmentArgs{"
        + "ISSHOWINGFAVORITES=" + getISSHOWINGFAVORITES()
        + ", "
        + "IMAGEINDEX=" + arguments.get("IMAGE_INDEX")
        + "}";
  }

  /**
   * Mutable builder; its getters read its current map, and getIMAGEINDEX has the same set-first
   * precondition as the outer class.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * Starts from a copy of the original's entries, so edits here leave the original unchanged.
     */
    public Builder(@NonNull ViewFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ViewFragmentArgs build() {
      ViewFragmentArgs result = new ViewFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setISSHOWINGFAVORITES(@NonNull String ISSHOWINGFAVORITES) {
      if (ISSHOWINGFAVORITES == null) {
        throw new IllegalArgumentException("Argument \"IS_SHOWING_FAVORITES\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("IS_SHOWING_FAVORITES", ISSHOWINGFAVORITES);
      return this;
    }

    @NonNull
    public Builder setIMAGEINDEX(int IMAGEINDEX) {
      this.arguments.put("IMAGE_INDEX", IMAGEINDEX);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getISSHOWINGFAVORITES() {
      return (String) arguments.get("IS_SHOWING_FAVORITES");
    }

    @SuppressWarnings("unchecked")
    public int getIMAGEINDEX() {
      return (int) arguments.get("IMAGE_INDEX");
    }
  }
}
