/*
 * Holds one integer id for each layout variable and bindable property. A binding's setVariable
 * takes these ids, and so does notifyPropertyChanged, to tell which value changed. They are static
 * final ints, so Java copies each value into the code that uses it.
 */
package ru.renrador.myalarm;

/** What the data-binding compiler generates: the ids of the layouts' variables, in name order. */
public class BR {
  /**
   * Id 0 stands for every property in the data-binding library: notifyPropertyChanged(BR._all)
   * makes a binding re-read all of its values instead of one.
   */
  public static final int _all = 0;
  public static final int actuator = 1;
  public static final int canCancelAlarm = 2;
  public static final int checkBox = 3;
  public static final int configuration = 4;
  public static final int data = 5;
  public static final int hasAccessToRate = 6;
  public static final int isAdmin = 7;
  public static final int isCurrentUserAdmin = 8;
  public static final int isDarkDelimiter = 9;
  public static final int isDefaultName = 10;
  public static final int isDispatcher = 11;
  public static final int isFirst = 12;
  public static final int isOperator = 13;
  public static final int item = 14;
  public static final int last = 15;
  public static final int lastInDate = 16;
  public static final int listener = 17;
  public static final int mainViewModel = 18;
  public static final int objectViewModel = 19;
  public static final int partName = 20;
  public static final int partNumber = 21;
  public static final int role = 22;
  public static final int selected = 23;
  public static final int state = 24;
  public static final int title = 25;
  public static final int url = 26;
  public static final int user = 27;
  public static final int viewHolder = 28;
  public static final int viewModel = 29;
  public static final int withDate = 30;
}
