package alarmui

/** The object picker's dismiss listener: ObjectScreenDismissListener, under the name its caller gives it. */
typealias SelectObjectDismissListener = ObjectScreenDismissListener
