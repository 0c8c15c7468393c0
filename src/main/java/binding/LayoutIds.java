/*
 * Holds a fixed table from the tag a data-binding layout sets on its root view to that layout's
 * resource id. It is built once, in the static initializer. A lookup must use the tag exactly as
 * the view carries it, the way OtherVersionLayouts compares "layout/code_fragment_0" with equals.
 * A tag that is not a key gives null from HashMap.get. Keys run in string order, so the
 * "layout-land" and "layout-v21" folders come first, because '-' sorts before '/'.
 */
package binding;

import java.util.HashMap;

/** The root-view tags of the data-binding layouts and their layout ids, for DataBinderMapperImpl.getLayoutId. */
public class LayoutIds {
  /**
   * The capacity given, 62, equals the number of puts below. Each key is distinct, so no put
   * overwrites another.
   */
  public static final HashMap<String, Integer> ids = new HashMap<String, Integer>(62);

  static {
    // The tag names the resource folder the inflated file came from. This landscape variant and
    // the default one further down therefore both lead to R.layout.activity_camera, whichever file
    // the orientation picks.
    ids.put("layout-land/activity_camera_0", ru.renrador.myalarm.R.layout.activity_camera);
    // The API 21 folder's lock_fragment and the plain one both map to R.layout.lock_fragment, so
    // either inflated variant resolves to the same layout id.
    ids.put("layout-v21/lock_fragment_0", ru.renrador.myalarm.R.layout.lock_fragment);
    // From here every key lies in the default layout folder, in alphabetical order of layout name.
    ids.put("layout/about_activity_0", ru.renrador.myalarm.R.layout.about_activity);
    ids.put("layout/about_arm_disarm_fragment_0", ru.renrador.myalarm.R.layout.about_arm_disarm_fragment);
    // This is the default-folder entry of activity_camera. It is used when the inflated file is
    // not the landscape one.
    ids.put("layout/activity_camera_0", ru.renrador.myalarm.R.layout.activity_camera);
    ids.put("layout/actuator_list_fragment_0", ru.renrador.myalarm.R.layout.actuator_list_fragment);
    ids.put("layout/actuator_mode_fragment_0", ru.renrador.myalarm.R.layout.actuator_mode_fragment);
    ids.put("layout/actuator_settings_fragment_0", ru.renrador.myalarm.R.layout.actuator_settings_fragment);
    // List-row layouts such as this item are looked up the same way as full screens: only the root
    // tag decides the result.
    ids.put("layout/actuator_user_item_0", ru.renrador.myalarm.R.layout.actuator_user_item);
    ids.put("layout/alert_item_0", ru.renrador.myalarm.R.layout.alert_item);
    ids.put("layout/backend_item_0", ru.renrador.myalarm.R.layout.backend_item);
    ids.put("layout/backend_selector_activity_0", ru.renrador.myalarm.R.layout.backend_selector_activity);
    ids.put("layout/base_activity_0", ru.renrador.myalarm.R.layout.base_activity);
    ids.put("layout/camera_item_page_0", ru.renrador.myalarm.R.layout.camera_item_page);
    ids.put("layout/camera_settings_fragment_0", ru.renrador.myalarm.R.layout.camera_settings_fragment);
    ids.put("layout/camera_timezone_fragment_0", ru.renrador.myalarm.R.layout.camera_timezone_fragment);
    ids.put("layout/delete_account_activity_0", ru.renrador.myalarm.R.layout.delete_account_activity);
    ids.put("layout/edit_actuator_fragment_0", ru.renrador.myalarm.R.layout.edit_actuator_fragment);
    ids.put("layout/edit_camera_fragment_0", ru.renrador.myalarm.R.layout.edit_camera_fragment);
    ids.put("layout/edit_object_fragment_0", ru.renrador.myalarm.R.layout.edit_object_fragment);
    ids.put("layout/edit_temperature_sensor_title_activity_0", ru.renrador.myalarm.R.layout.edit_temperature_sensor_title_activity);
    ids.put("layout/edit_user_fragment_0", ru.renrador.myalarm.R.layout.edit_user_fragment);
    ids.put("layout/edit_zone_fragment_0", ru.renrador.myalarm.R.layout.edit_zone_fragment);
    ids.put("layout/event_item_0", ru.renrador.myalarm.R.layout.event_item);
    ids.put("layout/events_fragment_0", ru.renrador.myalarm.R.layout.events_fragment);
    // This is fragment_code, a layout distinct from code_fragment. The tag
    // "layout/code_fragment_0" is not a key here; OtherVersionLayouts resolves it to
    // R.layout.code_fragment instead.
    ids.put("layout/fragment_code_0", ru.renrador.myalarm.R.layout.fragment_code);
    ids.put("layout/fragment_select_code_provider_0", ru.renrador.myalarm.R.layout.fragment_select_code_provider);
    ids.put("layout/fragment_story_page_0", ru.renrador.myalarm.R.layout.fragment_story_page);
    ids.put("layout/invite_user_fragment_0", ru.renrador.myalarm.R.layout.invite_user_fragment);
    // This is the default-folder counterpart of the layout-v21 entry, and both give the same id.
    ids.put("layout/lock_fragment_0", ru.renrador.myalarm.R.layout.lock_fragment);
    ids.put("layout/login_fragment_0", ru.renrador.myalarm.R.layout.login_fragment);
    ids.put("layout/main_activity_0", ru.renrador.myalarm.R.layout.main_activity);
    ids.put("layout/main_fragment_0", ru.renrador.myalarm.R.layout.main_fragment);
    ids.put("layout/object_select_item_0", ru.renrador.myalarm.R.layout.object_select_item);
    ids.put("layout/object_settings_activity_0", ru.renrador.myalarm.R.layout.object_settings_activity);
    ids.put("layout/object_settings_camera_item_0", ru.renrador.myalarm.R.layout.object_settings_camera_item);
    ids.put("layout/object_settings_fragment_0", ru.renrador.myalarm.R.layout.object_settings_fragment);
    ids.put("layout/object_settings_part_item_0", ru.renrador.myalarm.R.layout.object_settings_part_item);
    ids.put("layout/object_settings_zone_item_0", ru.renrador.myalarm.R.layout.object_settings_zone_item);
    ids.put("layout/old_routers_fragment_0", ru.renrador.myalarm.R.layout.old_routers_fragment);
    ids.put("layout/part_code_bottom_sheet_0", ru.renrador.myalarm.R.layout.part_code_bottom_sheet);
    ids.put("layout/pin_code_activity_0", ru.renrador.myalarm.R.layout.pin_code_activity);
    ids.put("layout/pin_code_fragment_0", ru.renrador.myalarm.R.layout.pin_code_fragment);
    ids.put("layout/player_fragment_0", ru.renrador.myalarm.R.layout.player_fragment);
    ids.put("layout/prefs_actuator_item_0", ru.renrador.myalarm.R.layout.prefs_actuator_item);
    ids.put("layout/profile_fragment_0", ru.renrador.myalarm.R.layout.profile_fragment);
    ids.put("layout/push_settings_fragment_0", ru.renrador.myalarm.R.layout.push_settings_fragment);
    ids.put("layout/security_settings_fragment_0", ru.renrador.myalarm.R.layout.security_settings_fragment);
    ids.put("layout/select_sound_scheme_fragment_0", ru.renrador.myalarm.R.layout.select_sound_scheme_fragment);
    ids.put("layout/stories_activity_0", ru.renrador.myalarm.R.layout.stories_activity);
    ids.put("layout/task_add_fragment_0", ru.renrador.myalarm.R.layout.task_add_fragment);
    ids.put("layout/task_item_0", ru.renrador.myalarm.R.layout.task_item);
    ids.put("layout/task_list_fragment_0", ru.renrador.myalarm.R.layout.task_list_fragment);
    ids.put("layout/task_rate_fragment_0", ru.renrador.myalarm.R.layout.task_rate_fragment);
    ids.put("layout/temperature_sensor_activity_0", ru.renrador.myalarm.R.layout.temperature_sensor_activity);
    ids.put("layout/timeline_fragment_0", ru.renrador.myalarm.R.layout.timeline_fragment);
    ids.put("layout/user_code_fragment_0", ru.renrador.myalarm.R.layout.user_code_fragment);
    ids.put("layout/user_list_activity_0", ru.renrador.myalarm.R.layout.user_list_activity);
    ids.put("layout/user_list_fragment_0", ru.renrador.myalarm.R.layout.user_list_fragment);
    ids.put("layout/user_list_item_0", ru.renrador.myalarm.R.layout.user_list_item);
    ids.put("layout/user_profile_fragment_0", ru.renrador.myalarm.R.layout.user_profile_fragment);
    // This is the last of the 62 entries. A new data-binding layout needs a put keyed by its exact
    // root tag, or its lookup returns null.
    ids.put("layout/zone_settings_fragment_0", ru.renrador.myalarm.R.layout.zone_settings_fragment);
  }
}
