/*
 * Maps a menu position to a drawable or view id by indexing three parallel static arrays of seven
 * entries, and looks up a music album by its type. No index is range-checked, so any position
 * outside 0 to 6 throws ArrayIndexOutOfBoundsException.
 */
package com.ixvadex.putdownphone.utils;

import com.ixvadex.putdownphone.R;
import com.ixvadex.putdownphone.app.Constants;
import com.ixvadex.putdownphone.entity.MusicAlbum;

public class MenuIconType {

  /**
   * One index selects matching entries here, in taskDesc and in button, so all three arrays must
   * keep the same order and length.
   */
  private static int[] taskResource = {
          R.drawable.home_ic_cradlesong_normal,//摇篮
          R.drawable.home_ic_concentration_normal,//专注
          R.drawable.home_ic_love_normal,//恋爱
          R.drawable.home_ic_sleep_normal,//睡眠
          R.drawable.home_ic_relax_normal,//放松
          R.drawable.home_ic_noise_normal,//噪声
          R.drawable.home_ic_wave_normal
  };
  private static int[] taskDesc = {
          R.drawable.home_ic_cradlesong2_normal,
          R.drawable.home_ic_concentration2_normal,
          R.drawable.home_ic_love2_normal,
          R.drawable.home_ic_sleep2_normal,
          R.drawable.home_ic_relax2_normal,
          R.drawable.home_ic_noise2_normal,
          R.drawable.home_ic_wave2_normal
  };

  private static int[] button = {
          R.id.iv_study,
          R.id.iv_eye,
          R.id.iv_noon,
          R.id.iv_sleep,
          R.id.iv_fitness,
          R.id.iv_nature,
          R.id.iv_book
  };

  public static int getButtonId(int index) {
    return button[index];
  }

  public static int getMenuIcon(int index) {
    return taskResource[index];
  }

  public static int getMenuText(int index) {
    return taskDesc[index];
  }

  /**
   * Returns the first album whose type matches; if none does, it falls back to the first album,
   * which throws when Constants.albums is empty.
   */
  public static MusicAlbum getAlbum(int type) {
    for (MusicAlbum album : Constants.albums) {
      if (album.type == type) {
        return album;
      }
    }
    return Constants.albums.get(0);
  }

}
