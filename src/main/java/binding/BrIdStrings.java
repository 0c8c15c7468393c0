/*
 * Holds a fixed table from data-binding BR ids to the names of their variables. It is filled once,
 * in the static initializer, when the class loads.
 */
package binding;

import android.util.SparseArray;

/** Names of the BR ids, for DataBinderMapperImpl.convertBrIdToString. */
public class BrIdStrings {
  /**
   * The capacity given, 31, equals the entries put below: ids 0 to 30 with no gaps.
   */
  public static final SparseArray<String> names = new SparseArray<String>(31);

  static {
    // Id 0 is data binding's "_all" entry. From 1 on, the names run in alphabetical order.
    // SparseArray.get returns null for an id not listed.
    names.put(0, "_all");
    names.put(1, "actuator");
    names.put(2, "canCancelAlarm");
    names.put(3, "checkBox");
    names.put(4, "configuration");
    names.put(5, "data");
    names.put(6, "hasAccessToRate");
    names.put(7, "isAdmin");
    names.put(8, "isCurrentUserAdmin");
    names.put(9, "isDarkDelimiter");
    names.put(10, "isDefaultName");
    names.put(11, "isDispatcher");
    names.put(12, "isFirst");
    names.put(13, "isOperator");
    names.put(14, "item");
    names.put(15, "last");
    names.put(16, "lastInDate");
    names.put(17, "listener");
    names.put(18, "mainViewModel");
    names.put(19, "objectViewModel");
    names.put(20, "partName");
    names.put(21, "partNumber");
    names.put(22, "role");
    names.put(23, "selected");
    names.put(24, "state");
    names.put(25, "title");
    names.put(26, "url");
    names.put(27, "user");
    names.put(28, "viewHolder");
    names.put(29, "viewModel");
    names.put(30, "withDate");
  }
}
