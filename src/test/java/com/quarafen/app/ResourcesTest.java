/*
 * Robolectric tests that check the app's built resources: manifest label, icon and theme, resource
 * names, value contents, theme attributes, bundled files, and failing lookups. Both fields share
 * one application and its Resources, fetched when each test instance is built, and each test only
 * reads from them, so no order of tests is needed.
 */
package com.quarafen.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appBootsWithItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.quarafen.app", app.getPackageName());
    assertEquals("Quarafen", info.loadLabel(app.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdResolvesToItsOwnName() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Style fields use underscores where style names use dots, so Theme_App_SplashScreen must
        // resolve to "Theme.App.SplashScreen"; other types keep the field name unchanged.
        String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
        assertEquals("com.quarafen.app:" + type.getSimpleName() + "/" + name, res.getResourceName(field.getInt(null)));
        count++;
      }
    }
    // Total of fields across every nested R class, so adding or removing any resource changes this
    // number.
    assertEquals(53, count);
  }

  @Test
  public void valuesHaveTheirContent() {
    assertEquals("Quarafen", res.getString(R.string.app_name));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals(0xffffffff, res.getColor(R.color.iconBackground, null));
    assertEquals(0xffffffff, res.getColor(R.color.splashscreen_background, null));
  }

  @Test
  public void themesGiveTheirAttributes() {
    Resources.Theme splash = res.newTheme();
    splash.applyStyle(R.style.Theme_App_SplashScreen, true);
    // Values are read back by index in this array's order, so index 0 is colorPrimary and index 1
    // is windowBackground.
    TypedArray a = splash.obtainStyledAttributes(new int[] {android.R.attr.colorPrimary, android.R.attr.windowBackground});
    assertEquals(0xff023c69, a.getColor(0, 0));
    // The splash theme's window background is a plain color, so the cast holds; a non-color
    // drawable would throw ClassCastException.
    assertEquals(0xffffffff, ((ColorDrawable) a.getDrawable(1)).getColor());
    // Recycling returns the array for reuse, so it must not be read after this.
    a.recycle();
  }

  @Test
  public void filesOpen() throws Exception {
    assertNotNull(res.getDrawable(R.drawable.splashscreen_logo, null));
    assertNotNull(res.getDrawable(R.mipmap.ic_launcher_round, null));
    try (InputStream in = res.openRawResource(R.raw.assets_db_bible)) {
      // The first read returning -1 means the raw file opens but holds no bytes.
      assertEquals(-1, in.read());
    }
  }

  @Test
  public void lookupsOutsideRFail() {
    assertEquals(0, res.getIdentifier("missing", "string", "com.quarafen.app"));
    assertThrows(Resources.NotFoundException.class, () -> res.getString(R.string.app_name + 1));
  }
}
