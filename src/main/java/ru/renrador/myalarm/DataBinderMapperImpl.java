/*
 * Maps Android layout resource ids to the data-binding classes that bind them, for the data
 * binding library's DataBinderMapper lookup. A static block fills a SparseIntArray from each
 * R.layout id to a small local constant from 1 to 60. getDataBinder takes a layout id, looks up
 * that constant, checks the root view's tag and builds the matching *BindingImpl. The other
 * overrides supply BR id names from BrIdStrings, layout ids from LayoutIds and one dependent
 * mapper. The shared table is filled once when the class loads, before any method can run.
 */
package ru.renrador.myalarm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.a_2;

import java.util.ArrayList;
import java.util.List;

import ru.renrador.myalarm.databinding.AboutActivityBindingImpl;
import ru.renrador.myalarm.databinding.AboutArmDisarmFragmentBindingImpl;
import ru.renrador.myalarm.databinding.ActivityCameraBindingImpl;
import ru.renrador.myalarm.databinding.ActivityCameraBindingLandImpl;
import ru.renrador.myalarm.databinding.ActuatorListFragmentBindingImpl;
import ru.renrador.myalarm.databinding.ActuatorModeFragmentBindingImpl;
import ru.renrador.myalarm.databinding.ActuatorSettingsFragmentBindingImpl;
import ru.renrador.myalarm.databinding.ActuatorUserItemBindingImpl;
import ru.renrador.myalarm.databinding.AlertItemBindingImpl;
import ru.renrador.myalarm.databinding.BackendItemBindingImpl;
import ru.renrador.myalarm.databinding.BackendSelectorActivityBindingImpl;
import ru.renrador.myalarm.databinding.BaseActivityBindingImpl;
import ru.renrador.myalarm.databinding.CameraItemPageBindingImpl;
import ru.renrador.myalarm.databinding.CameraSettingsFragmentBindingImpl;
import ru.renrador.myalarm.databinding.CameraTimezoneFragmentBindingImpl;
import ru.renrador.myalarm.databinding.DeleteAccountActivityBindingImpl;
import ru.renrador.myalarm.databinding.EditActuatorFragmentBindingImpl;
import ru.renrador.myalarm.databinding.EditCameraFragmentBindingImpl;
import ru.renrador.myalarm.databinding.EditObjectFragmentBindingImpl;
import ru.renrador.myalarm.databinding.EditTemperatureSensorTitleActivityBindingImpl;
import ru.renrador.myalarm.databinding.EditUserFragmentBindingImpl;
import ru.renrador.myalarm.databinding.EditZoneFragmentBindingImpl;
import ru.renrador.myalarm.databinding.EventItemBindingImpl;
import ru.renrador.myalarm.databinding.EventsFragmentBindingImpl;
import ru.renrador.myalarm.databinding.FragmentCodeBindingImpl;
import ru.renrador.myalarm.databinding.FragmentSelectCodeProviderBindingImpl;
import ru.renrador.myalarm.databinding.FragmentStoryPageBindingImpl;
import ru.renrador.myalarm.databinding.InviteUserFragmentBindingImpl;
import ru.renrador.myalarm.databinding.LockFragmentBindingImpl;
import ru.renrador.myalarm.databinding.LoginFragmentBindingImpl;
import ru.renrador.myalarm.databinding.MainActivityBindingImpl;
import ru.renrador.myalarm.databinding.MainFragmentBindingImpl;
import ru.renrador.myalarm.databinding.ObjectSelectItemBindingImpl;
import ru.renrador.myalarm.databinding.ObjectSettingsActivityBindingImpl;
import ru.renrador.myalarm.databinding.ObjectSettingsCameraItemBindingImpl;
import ru.renrador.myalarm.databinding.ObjectSettingsFragmentBindingImpl;
import ru.renrador.myalarm.databinding.ObjectSettingsPartItemBindingImpl;
import ru.renrador.myalarm.databinding.ObjectSettingsZoneItemBindingImpl;
import ru.renrador.myalarm.databinding.OldRoutersFragmentBindingImpl;
import ru.renrador.myalarm.databinding.PartCodeBottomSheetBindingImpl;
import ru.renrador.myalarm.databinding.PinCodeActivityBindingImpl;
import ru.renrador.myalarm.databinding.PinCodeFragmentBindingImpl;
import ru.renrador.myalarm.databinding.PlayerFragmentBindingImpl;
import ru.renrador.myalarm.databinding.PrefsActuatorItemBindingImpl;
import ru.renrador.myalarm.databinding.ProfileFragmentBindingImpl;
import ru.renrador.myalarm.databinding.PushSettingsFragmentBindingImpl;
import ru.renrador.myalarm.databinding.SecuritySettingsFragmentBindingImpl;
import ru.renrador.myalarm.databinding.SelectSoundSchemeFragmentBindingImpl;
import ru.renrador.myalarm.databinding.StoriesActivityBindingImpl;
import ru.renrador.myalarm.databinding.TaskAddFragmentBindingImpl;
import ru.renrador.myalarm.databinding.TaskItemBindingImpl;
import ru.renrador.myalarm.databinding.TaskListFragmentBindingImpl;
import ru.renrador.myalarm.databinding.TaskRateFragmentBindingImpl;
import ru.renrador.myalarm.databinding.TemperatureSensorActivityBindingImpl;
import ru.renrador.myalarm.databinding.TimelineFragmentBindingImpl;
import ru.renrador.myalarm.databinding.UserCodeFragmentBindingImpl;
import ru.renrador.myalarm.databinding.UserListActivityBindingImpl;
import ru.renrador.myalarm.databinding.UserListFragmentBindingImpl;
import ru.renrador.myalarm.databinding.UserListItemBindingImpl;
import ru.renrador.myalarm.databinding.UserProfileFragmentBindingImpl;
import ru.renrador.myalarm.databinding.ZoneSettingsFragmentBindingImpl;

import binding.BrIdStrings;
import binding.LayoutIds;

/**
 * DataBinderMapper for this package's layouts, holding no instance state; every override reads
 * only the static layoutIds table or the BrIdStrings and LayoutIds tables, so any number of
 * instances behave the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout keys start at 1 and rise by one to 60 with no gaps. Zero is never used as a key,
   * because SparseIntArray.get returns 0 for a missing entry and getDataBinder reads 0 as "not one
   * of ours". A new key must stay above zero and be distinct from the others, or two layouts would
   * reach the same switch case.
   */
  private static final int LAYOUT_ABOUTACTIVITY = 1;

  private static final int LAYOUT_ABOUTARMDISARMFRAGMENT = 2;

  private static final int LAYOUT_ACTIVITYCAMERA = 3;

  private static final int LAYOUT_ACTUATORLISTFRAGMENT = 4;

  private static final int LAYOUT_ACTUATORMODEFRAGMENT = 5;

  private static final int LAYOUT_ACTUATORSETTINGSFRAGMENT = 6;

  private static final int LAYOUT_ACTUATORUSERITEM = 7;

  private static final int LAYOUT_ALERTITEM = 8;

  private static final int LAYOUT_BACKENDITEM = 9;

  private static final int LAYOUT_BACKENDSELECTORACTIVITY = 10;

  private static final int LAYOUT_BASEACTIVITY = 11;

  private static final int LAYOUT_CAMERAITEMPAGE = 12;

  private static final int LAYOUT_CAMERASETTINGSFRAGMENT = 13;

  private static final int LAYOUT_CAMERATIMEZONEFRAGMENT = 14;

  private static final int LAYOUT_DELETEACCOUNTACTIVITY = 15;

  private static final int LAYOUT_EDITACTUATORFRAGMENT = 16;

  private static final int LAYOUT_EDITCAMERAFRAGMENT = 17;

  private static final int LAYOUT_EDITOBJECTFRAGMENT = 18;

  private static final int LAYOUT_EDITTEMPERATURESENSORTITLEACTIVITY = 19;

  private static final int LAYOUT_EDITUSERFRAGMENT = 20;

  private static final int LAYOUT_EDITZONEFRAGMENT = 21;

  private static final int LAYOUT_EVENTITEM = 22;

  private static final int LAYOUT_EVENTSFRAGMENT = 23;

  private static final int LAYOUT_FRAGMENTCODE = 24;

  /**
   * Each constant is only a switch label; its number says nothing about the layout. For example,
   * 25 is simply the twenty-fifth entry in name order.
   */
  private static final int LAYOUT_FRAGMENTSELECTCODEPROVIDER = 25;

  private static final int LAYOUT_FRAGMENTSTORYPAGE = 26;

  private static final int LAYOUT_INVITEUSERFRAGMENT = 27;

  private static final int LAYOUT_LOCKFRAGMENT = 28;

  private static final int LAYOUT_LOGINFRAGMENT = 29;

  private static final int LAYOUT_MAINACTIVITY = 30;

  private static final int LAYOUT_MAINFRAGMENT = 31;

  private static final int LAYOUT_OBJECTSELECTITEM = 32;

  private static final int LAYOUT_OBJECTSETTINGSACTIVITY = 33;

  private static final int LAYOUT_OBJECTSETTINGSCAMERAITEM = 34;

  private static final int LAYOUT_OBJECTSETTINGSFRAGMENT = 35;

  private static final int LAYOUT_OBJECTSETTINGSPARTITEM = 36;

  private static final int LAYOUT_OBJECTSETTINGSZONEITEM = 37;

  private static final int LAYOUT_OLDROUTERSFRAGMENT = 38;

  private static final int LAYOUT_PARTCODEBOTTOMSHEET = 39;

  private static final int LAYOUT_PINCODEACTIVITY = 40;

  private static final int LAYOUT_PINCODEFRAGMENT = 41;

  private static final int LAYOUT_PLAYERFRAGMENT = 42;

  private static final int LAYOUT_PREFSACTUATORITEM = 43;

  private static final int LAYOUT_PROFILEFRAGMENT = 44;

  private static final int LAYOUT_PUSHSETTINGSFRAGMENT = 45;

  private static final int LAYOUT_SECURITYSETTINGSFRAGMENT = 46;

  private static final int LAYOUT_SELECTSOUNDSCHEMEFRAGMENT = 47;

  private static final int LAYOUT_STORIESACTIVITY = 48;

  private static final int LAYOUT_TASKADDFRAGMENT = 49;

  private static final int LAYOUT_TASKITEM = 50;

  private static final int LAYOUT_TASKLISTFRAGMENT = 51;

  private static final int LAYOUT_TASKRATEFRAGMENT = 52;

  private static final int LAYOUT_TEMPERATURESENSORACTIVITY = 53;

  private static final int LAYOUT_TIMELINEFRAGMENT = 54;

  private static final int LAYOUT_USERCODEFRAGMENT = 55;

  private static final int LAYOUT_USERLISTACTIVITY = 56;

  private static final int LAYOUT_USERLISTFRAGMENT = 57;

  private static final int LAYOUT_USERLISTITEM = 58;

  private static final int LAYOUT_USERPROFILEFRAGMENT = 59;

  /**
   * Highest key, 60, equals the number of layouts handled and the initial capacity given to
   * layoutIds below.
   */
  private static final int LAYOUT_ZONESETTINGSFRAGMENT = 60;

  /**
   * Lookup table from an R.layout resource id to one of the LAYOUT_* keys above. Capacity 60 fits
   * every entry added in the static block without growing, though SparseIntArray would grow if
   * more were put. The field is public, static and mutable, so anything that changes it changes
   * what every instance of this mapper recognises.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(60);

  static {
    // Each put pairs one layout resource with one local key; the order of the puts has no effect
    // on lookups. Adding a layout takes four matching edits: a key constant, a put here, an import
    // and a switch case in getDataBinder. If any one is missing, the layout either returns null or
    // never gets a binding.
    layoutIds.put(R.layout.about_activity, LAYOUT_ABOUTACTIVITY);
    layoutIds.put(R.layout.about_arm_disarm_fragment, LAYOUT_ABOUTARMDISARMFRAGMENT);
    // There is one entry for activity_camera even though two binding classes exist for it. Both
    // resource variants share this id, and the view tag picks between them later in getDataBinder.
    layoutIds.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    layoutIds.put(R.layout.actuator_list_fragment, LAYOUT_ACTUATORLISTFRAGMENT);
    layoutIds.put(R.layout.actuator_mode_fragment, LAYOUT_ACTUATORMODEFRAGMENT);
    layoutIds.put(R.layout.actuator_settings_fragment, LAYOUT_ACTUATORSETTINGSFRAGMENT);
    layoutIds.put(R.layout.actuator_user_item, LAYOUT_ACTUATORUSERITEM);
    layoutIds.put(R.layout.alert_item, LAYOUT_ALERTITEM);
    layoutIds.put(R.layout.backend_item, LAYOUT_BACKENDITEM);
    layoutIds.put(R.layout.backend_selector_activity, LAYOUT_BACKENDSELECTORACTIVITY);
    layoutIds.put(R.layout.base_activity, LAYOUT_BASEACTIVITY);
    layoutIds.put(R.layout.camera_item_page, LAYOUT_CAMERAITEMPAGE);
    layoutIds.put(R.layout.camera_settings_fragment, LAYOUT_CAMERASETTINGSFRAGMENT);
    layoutIds.put(R.layout.camera_timezone_fragment, LAYOUT_CAMERATIMEZONEFRAGMENT);
    layoutIds.put(R.layout.delete_account_activity, LAYOUT_DELETEACCOUNTACTIVITY);
    layoutIds.put(R.layout.edit_actuator_fragment, LAYOUT_EDITACTUATORFRAGMENT);
    layoutIds.put(R.layout.edit_camera_fragment, LAYOUT_EDITCAMERAFRAGMENT);
    layoutIds.put(R.layout.edit_object_fragment, LAYOUT_EDITOBJECTFRAGMENT);
    // An id that appears twice in these puts would keep only the last key given, because
    // SparseIntArray.put overwrites an existing key.
    layoutIds.put(R.layout.edit_temperature_sensor_title_activity, LAYOUT_EDITTEMPERATURESENSORTITLEACTIVITY);
    layoutIds.put(R.layout.edit_user_fragment, LAYOUT_EDITUSERFRAGMENT);
    layoutIds.put(R.layout.edit_zone_fragment, LAYOUT_EDITZONEFRAGMENT);
    layoutIds.put(R.layout.event_item, LAYOUT_EVENTITEM);
    layoutIds.put(R.layout.events_fragment, LAYOUT_EVENTSFRAGMENT);
    layoutIds.put(R.layout.fragment_code, LAYOUT_FRAGMENTCODE);
    layoutIds.put(R.layout.fragment_select_code_provider, LAYOUT_FRAGMENTSELECTCODEPROVIDER);
    layoutIds.put(R.layout.fragment_story_page, LAYOUT_FRAGMENTSTORYPAGE);
    layoutIds.put(R.layout.invite_user_fragment, LAYOUT_INVITEUSERFRAGMENT);
    // lock_fragment is registered like the rest, but its case below accepts only a tag with the
    // layout-v21 folder prefix.
    layoutIds.put(R.layout.lock_fragment, LAYOUT_LOCKFRAGMENT);
    layoutIds.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
    layoutIds.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    layoutIds.put(R.layout.main_fragment, LAYOUT_MAINFRAGMENT);
    layoutIds.put(R.layout.object_select_item, LAYOUT_OBJECTSELECTITEM);
    layoutIds.put(R.layout.object_settings_activity, LAYOUT_OBJECTSETTINGSACTIVITY);
    layoutIds.put(R.layout.object_settings_camera_item, LAYOUT_OBJECTSETTINGSCAMERAITEM);
    layoutIds.put(R.layout.object_settings_fragment, LAYOUT_OBJECTSETTINGSFRAGMENT);
    layoutIds.put(R.layout.object_settings_part_item, LAYOUT_OBJECTSETTINGSPARTITEM);
    layoutIds.put(R.layout.object_settings_zone_item, LAYOUT_OBJECTSETTINGSZONEITEM);
    layoutIds.put(R.layout.old_routers_fragment, LAYOUT_OLDROUTERSFRAGMENT);
    layoutIds.put(R.layout.part_code_bottom_sheet, LAYOUT_PARTCODEBOTTOMSHEET);
    layoutIds.put(R.layout.pin_code_activity, LAYOUT_PINCODEACTIVITY);
    layoutIds.put(R.layout.pin_code_fragment, LAYOUT_PINCODEFRAGMENT);
    layoutIds.put(R.layout.player_fragment, LAYOUT_PLAYERFRAGMENT);
    layoutIds.put(R.layout.prefs_actuator_item, LAYOUT_PREFSACTUATORITEM);
    layoutIds.put(R.layout.profile_fragment, LAYOUT_PROFILEFRAGMENT);
    layoutIds.put(R.layout.push_settings_fragment, LAYOUT_PUSHSETTINGSFRAGMENT);
    layoutIds.put(R.layout.security_settings_fragment, LAYOUT_SECURITYSETTINGSFRAGMENT);
    layoutIds.put(R.layout.select_sound_scheme_fragment, LAYOUT_SELECTSOUNDSCHEMEFRAGMENT);
    layoutIds.put(R.layout.stories_activity, LAYOUT_STORIESACTIVITY);
    layoutIds.put(R.layout.task_add_fragment, LAYOUT_TASKADDFRAGMENT);
    layoutIds.put(R.layout.task_item, LAYOUT_TASKITEM);
    layoutIds.put(R.layout.task_list_fragment, LAYOUT_TASKLISTFRAGMENT);
    layoutIds.put(R.layout.task_rate_fragment, LAYOUT_TASKRATEFRAGMENT);
    layoutIds.put(R.layout.temperature_sensor_activity, LAYOUT_TEMPERATURESENSORACTIVITY);
    layoutIds.put(R.layout.timeline_fragment, LAYOUT_TIMELINEFRAGMENT);
    layoutIds.put(R.layout.user_code_fragment, LAYOUT_USERCODEFRAGMENT);
    layoutIds.put(R.layout.user_list_activity, LAYOUT_USERLISTACTIVITY);
    layoutIds.put(R.layout.user_list_fragment, LAYOUT_USERLISTFRAGMENT);
    layoutIds.put(R.layout.user_list_item, LAYOUT_USERLISTITEM);
    layoutIds.put(R.layout.user_profile_fragment, LAYOUT_USERPROFILEFRAGMENT);
    // Last entry: zone_settings_fragment gets key 60, filling the table to its stated capacity of
    // 60.
    layoutIds.put(R.layout.zone_settings_fragment, LAYOUT_ZONESETTINGSFRAGMENT);
  }

  /**
   * Turns a BR field id into its name by reading BrIdStrings.names with the id and casting the
   * result to String. A stored value that is not a String would raise ClassCastException at the
   * cast.
   */
  @Override
  public final String convertBrIdToString(int id) {
    return (String) BrIdStrings.names.get(id);
  }

  /**
   * Lists the other mappers whose layouts and BR ids should be consulted along with this one. Here
   * that is only the data binding library's base adapters mapper.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added on the next line. A fresh list and a fresh
    // mapper are built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The layout id is first turned into a local key; ids
   * not in the table fall straight through to null. For a known id the root view's tag must be
   * non-null and must match one of the exact strings for that layout, or the method throws. So a
   * return value is either a new binding instance or null, and never a binding of the wrong class.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never put. For example, a layout id from
    // another module yields 0, skips the whole block and ends at return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be ours, so views from unrelated layouts are
      // never checked and never cause a throw here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against string literals with equals called on the literal. A
      // tag of any other type, or a String with a different folder prefix or suffix, matches
      // nothing and reaches that case's IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ABOUTACTIVITY: {
          // Worked case: layoutId R.layout.about_activity gives key 1 from the table. With the tag
          // "layout/about_activity_0" this returns a new AboutActivityBindingImpl over the given
          // component and view.
          if ("layout/about_activity_0".equals(tag)) {
            return new AboutActivityBindingImpl(component, view);
          }
          // The exception message comes from a_2.h, given the received tag and this layout's fixed
          // text.
          throw new IllegalArgumentException(a_2.h(tag, "The tag for about_activity is invalid. Received: "));
        }
        case  LAYOUT_ABOUTARMDISARMFRAGMENT: {
          if ("layout/about_arm_disarm_fragment_0".equals(tag)) {
            return new AboutArmDisarmFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for about_arm_disarm_fragment is invalid. Received: "));
        }
        // activity_camera is the only layout here with two accepted tags, and each one selects its
        // own binding class.
        case  LAYOUT_ACTIVITYCAMERA: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingImpl(component, view);
          }
          // A tag with the layout-land folder prefix selects ActivityCameraBindingLandImpl. For
          // example, "layout-land/activity_camera_0" gives the Land class, while
          // "layout/activity_camera_0" on the line above gives ActivityCameraBindingImpl; any
          // third string throws.
          if ("layout-land/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for activity_camera is invalid. Received: "));
        }
        case  LAYOUT_ACTUATORLISTFRAGMENT: {
          if ("layout/actuator_list_fragment_0".equals(tag)) {
            return new ActuatorListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for actuator_list_fragment is invalid. Received: "));
        }
        case  LAYOUT_ACTUATORMODEFRAGMENT: {
          if ("layout/actuator_mode_fragment_0".equals(tag)) {
            return new ActuatorModeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for actuator_mode_fragment is invalid. Received: "));
        }
        case  LAYOUT_ACTUATORSETTINGSFRAGMENT: {
          if ("layout/actuator_settings_fragment_0".equals(tag)) {
            return new ActuatorSettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for actuator_settings_fragment is invalid. Received: "));
        }
        case  LAYOUT_ACTUATORUSERITEM: {
          if ("layout/actuator_user_item_0".equals(tag)) {
            return new ActuatorUserItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for actuator_user_item is invalid. Received: "));
        }
        case  LAYOUT_ALERTITEM: {
          if ("layout/alert_item_0".equals(tag)) {
            return new AlertItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for alert_item is invalid. Received: "));
        }
        case  LAYOUT_BACKENDITEM: {
          if ("layout/backend_item_0".equals(tag)) {
            return new BackendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for backend_item is invalid. Received: "));
        }
        case  LAYOUT_BACKENDSELECTORACTIVITY: {
          if ("layout/backend_selector_activity_0".equals(tag)) {
            return new BackendSelectorActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for backend_selector_activity is invalid. Received: "));
        }
        case  LAYOUT_BASEACTIVITY: {
          if ("layout/base_activity_0".equals(tag)) {
            return new BaseActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for base_activity is invalid. Received: "));
        }
        case  LAYOUT_CAMERAITEMPAGE: {
          if ("layout/camera_item_page_0".equals(tag)) {
            return new CameraItemPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for camera_item_page is invalid. Received: "));
        }
        case  LAYOUT_CAMERASETTINGSFRAGMENT: {
          if ("layout/camera_settings_fragment_0".equals(tag)) {
            return new CameraSettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for camera_settings_fragment is invalid. Received: "));
        }
        case  LAYOUT_CAMERATIMEZONEFRAGMENT: {
          if ("layout/camera_timezone_fragment_0".equals(tag)) {
            return new CameraTimezoneFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for camera_timezone_fragment is invalid. Received: "));
        }
        // The same pattern holds for every single-variant case: one exact tag leads to one
        // constructor, and anything else throws with that layout's name in the message.
        case  LAYOUT_DELETEACCOUNTACTIVITY: {
          if ("layout/delete_account_activity_0".equals(tag)) {
            return new DeleteAccountActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for delete_account_activity is invalid. Received: "));
        }
        case  LAYOUT_EDITACTUATORFRAGMENT: {
          if ("layout/edit_actuator_fragment_0".equals(tag)) {
            return new EditActuatorFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for edit_actuator_fragment is invalid. Received: "));
        }
        case  LAYOUT_EDITCAMERAFRAGMENT: {
          if ("layout/edit_camera_fragment_0".equals(tag)) {
            return new EditCameraFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for edit_camera_fragment is invalid. Received: "));
        }
        case  LAYOUT_EDITOBJECTFRAGMENT: {
          if ("layout/edit_object_fragment_0".equals(tag)) {
            return new EditObjectFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for edit_object_fragment is invalid. Received: "));
        }
        // Key 19 comes from the put of R.layout.edit_temperature_sensor_title_activity, and this
        // is its only accepted tag.
        case  LAYOUT_EDITTEMPERATURESENSORTITLEACTIVITY: {
          if ("layout/edit_temperature_sensor_title_activity_0".equals(tag)) {
            return new EditTemperatureSensorTitleActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for edit_temperature_sensor_title_activity is invalid. Received: "));
        }
        case  LAYOUT_EDITUSERFRAGMENT: {
          if ("layout/edit_user_fragment_0".equals(tag)) {
            return new EditUserFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for edit_user_fragment is invalid. Received: "));
        }
        case  LAYOUT_EDITZONEFRAGMENT: {
          if ("layout/edit_zone_fragment_0".equals(tag)) {
            return new EditZoneFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for edit_zone_fragment is invalid. Received: "));
        }
        case  LAYOUT_EVENTITEM: {
          if ("layout/event_item_0".equals(tag)) {
            return new EventItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for event_item is invalid. Received: "));
        }
        case  LAYOUT_EVENTSFRAGMENT: {
          if ("layout/events_fragment_0".equals(tag)) {
            return new EventsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for events_fragment is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTCODE: {
          if ("layout/fragment_code_0".equals(tag)) {
            return new FragmentCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for fragment_code is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTSELECTCODEPROVIDER: {
          if ("layout/fragment_select_code_provider_0".equals(tag)) {
            return new FragmentSelectCodeProviderBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for fragment_select_code_provider is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTSTORYPAGE: {
          if ("layout/fragment_story_page_0".equals(tag)) {
            return new FragmentStoryPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for fragment_story_page is invalid. Received: "));
        }
        case  LAYOUT_INVITEUSERFRAGMENT: {
          if ("layout/invite_user_fragment_0".equals(tag)) {
            return new InviteUserFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for invite_user_fragment is invalid. Received: "));
        }
        // lock_fragment accepts only the layout-v21 tag. A view whose tag uses the plain "layout/"
        // prefix for this layout throws IllegalArgumentException instead of binding.
        case  LAYOUT_LOCKFRAGMENT: {
          if ("layout-v21/lock_fragment_0".equals(tag)) {
            return new LockFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for lock_fragment is invalid. Received: "));
        }
        case  LAYOUT_LOGINFRAGMENT: {
          if ("layout/login_fragment_0".equals(tag)) {
            return new LoginFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for login_fragment is invalid. Received: "));
        }
        // main_activity is key 30, set in the static block; the case labels must use the same
        // constants as the puts, or the id would find no case.
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for main_activity is invalid. Received: "));
        }
        case  LAYOUT_MAINFRAGMENT: {
          if ("layout/main_fragment_0".equals(tag)) {
            return new MainFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for main_fragment is invalid. Received: "));
        }
        case  LAYOUT_OBJECTSELECTITEM: {
          if ("layout/object_select_item_0".equals(tag)) {
            return new ObjectSelectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for object_select_item is invalid. Received: "));
        }
        case  LAYOUT_OBJECTSETTINGSACTIVITY: {
          if ("layout/object_settings_activity_0".equals(tag)) {
            return new ObjectSettingsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for object_settings_activity is invalid. Received: "));
        }
        case  LAYOUT_OBJECTSETTINGSCAMERAITEM: {
          if ("layout/object_settings_camera_item_0".equals(tag)) {
            return new ObjectSettingsCameraItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for object_settings_camera_item is invalid. Received: "));
        }
        case  LAYOUT_OBJECTSETTINGSFRAGMENT: {
          if ("layout/object_settings_fragment_0".equals(tag)) {
            return new ObjectSettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for object_settings_fragment is invalid. Received: "));
        }
        case  LAYOUT_OBJECTSETTINGSPARTITEM: {
          if ("layout/object_settings_part_item_0".equals(tag)) {
            return new ObjectSettingsPartItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for object_settings_part_item is invalid. Received: "));
        }
        case  LAYOUT_OBJECTSETTINGSZONEITEM: {
          if ("layout/object_settings_zone_item_0".equals(tag)) {
            return new ObjectSettingsZoneItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for object_settings_zone_item is invalid. Received: "));
        }
        case  LAYOUT_OLDROUTERSFRAGMENT: {
          if ("layout/old_routers_fragment_0".equals(tag)) {
            return new OldRoutersFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for old_routers_fragment is invalid. Received: "));
        }
        // part_code_bottom_sheet follows the same exact-match rule. Its binding is built on the
        // view passed in and does not inflate anything itself.
        case  LAYOUT_PARTCODEBOTTOMSHEET: {
          if ("layout/part_code_bottom_sheet_0".equals(tag)) {
            return new PartCodeBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for part_code_bottom_sheet is invalid. Received: "));
        }
        case  LAYOUT_PINCODEACTIVITY: {
          if ("layout/pin_code_activity_0".equals(tag)) {
            return new PinCodeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for pin_code_activity is invalid. Received: "));
        }
        case  LAYOUT_PINCODEFRAGMENT: {
          if ("layout/pin_code_fragment_0".equals(tag)) {
            return new PinCodeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for pin_code_fragment is invalid. Received: "));
        }
        case  LAYOUT_PLAYERFRAGMENT: {
          if ("layout/player_fragment_0".equals(tag)) {
            return new PlayerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for player_fragment is invalid. Received: "));
        }
        case  LAYOUT_PREFSACTUATORITEM: {
          if ("layout/prefs_actuator_item_0".equals(tag)) {
            return new PrefsActuatorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for prefs_actuator_item is invalid. Received: "));
        }
        case  LAYOUT_PROFILEFRAGMENT: {
          if ("layout/profile_fragment_0".equals(tag)) {
            return new ProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for profile_fragment is invalid. Received: "));
        }
        case  LAYOUT_PUSHSETTINGSFRAGMENT: {
          if ("layout/push_settings_fragment_0".equals(tag)) {
            return new PushSettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for push_settings_fragment is invalid. Received: "));
        }
        case  LAYOUT_SECURITYSETTINGSFRAGMENT: {
          if ("layout/security_settings_fragment_0".equals(tag)) {
            return new SecuritySettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for security_settings_fragment is invalid. Received: "));
        }
        case  LAYOUT_SELECTSOUNDSCHEMEFRAGMENT: {
          if ("layout/select_sound_scheme_fragment_0".equals(tag)) {
            return new SelectSoundSchemeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for select_sound_scheme_fragment is invalid. Received: "));
        }
        // Each constructor receives the component and view unchanged, so the component may be null
        // here if the caller passed null.
        case  LAYOUT_STORIESACTIVITY: {
          if ("layout/stories_activity_0".equals(tag)) {
            return new StoriesActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for stories_activity is invalid. Received: "));
        }
        case  LAYOUT_TASKADDFRAGMENT: {
          if ("layout/task_add_fragment_0".equals(tag)) {
            return new TaskAddFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for task_add_fragment is invalid. Received: "));
        }
        case  LAYOUT_TASKITEM: {
          if ("layout/task_item_0".equals(tag)) {
            return new TaskItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for task_item is invalid. Received: "));
        }
        case  LAYOUT_TASKLISTFRAGMENT: {
          if ("layout/task_list_fragment_0".equals(tag)) {
            return new TaskListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for task_list_fragment is invalid. Received: "));
        }
        case  LAYOUT_TASKRATEFRAGMENT: {
          if ("layout/task_rate_fragment_0".equals(tag)) {
            return new TaskRateFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for task_rate_fragment is invalid. Received: "));
        }
        case  LAYOUT_TEMPERATURESENSORACTIVITY: {
          if ("layout/temperature_sensor_activity_0".equals(tag)) {
            return new TemperatureSensorActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for temperature_sensor_activity is invalid. Received: "));
        }
        case  LAYOUT_TIMELINEFRAGMENT: {
          if ("layout/timeline_fragment_0".equals(tag)) {
            return new TimelineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for timeline_fragment is invalid. Received: "));
        }
        case  LAYOUT_USERCODEFRAGMENT: {
          if ("layout/user_code_fragment_0".equals(tag)) {
            return new UserCodeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for user_code_fragment is invalid. Received: "));
        }
        // user_list_activity, user_list_fragment and user_list_item are three separate resources
        // with keys 56, 57 and 58. Each has its own tag string and its own binding class.
        case  LAYOUT_USERLISTACTIVITY: {
          if ("layout/user_list_activity_0".equals(tag)) {
            return new UserListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for user_list_activity is invalid. Received: "));
        }
        case  LAYOUT_USERLISTFRAGMENT: {
          if ("layout/user_list_fragment_0".equals(tag)) {
            return new UserListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for user_list_fragment is invalid. Received: "));
        }
        case  LAYOUT_USERLISTITEM: {
          if ("layout/user_list_item_0".equals(tag)) {
            return new UserListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for user_list_item is invalid. Received: "));
        }
        case  LAYOUT_USERPROFILEFRAGMENT: {
          if ("layout/user_profile_fragment_0".equals(tag)) {
            return new UserProfileFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for user_profile_fragment is invalid. Received: "));
        }
        // The last case, key 60. A key from the table with no matching case would leave the switch
        // and return null, just as an unknown id does.
        case  LAYOUT_ZONESETTINGSFRAGMENT: {
          if ("layout/zone_settings_fragment_0".equals(tag)) {
            return new ZoneSettingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(a_2.h(tag, "The tag for zone_settings_fragment is invalid. Received: "));
        }
      }
    }
    // Reached only when the layout id is not in layoutIds. A known id either returns a binding
    // inside the switch or throws before getting here.
    return null;
  }

  /**
   * Multi-root variant of getDataBinder. Null or empty input returns null at once. For a known id
   * it only checks that the first view has a tag, throwing if it does not, and then returns null.
   * For an unknown id it returns null without reading any tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view method: 0 means the id is not one of ours, so the tag
    // check below is skipped.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; the tags of any further views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a layout tag string to a layout id, using the LayoutIds.ids table. A null
   * tag returns 0 at once, before the table is read.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The stored value is cast to Integer, so a non-Integer entry for this tag would raise
    // ClassCastException here.
    Integer tmpVal = (Integer) LayoutIds.ids.get(tag);
    // The null check has to come before unboxing, because unboxing a missing entry would throw
    // NullPointerException. For example, a tag with no entry gives tmpVal null and the method
    // returns 0, the same answer as for a null tag; a hit returns the stored value as an int.
    return tmpVal == null ? 0 : tmpVal;
  }
}
