package app.users.ui

/**
 * Where a users or profile screen asks its host to go next.
 */
enum class NavigationTarget {
    InviteUser,
    SelectUser,
    SelectObjects,
    SelectSchedule,
    SelectControlGroup,
    SelectUserGroup,
    SelectZone,
    ProposeDeleteProfile,
    FromListToProfile,
    FromListToEdit,
    FromProfileToEdit,
    FromEditToProfile,
    FromEditToDeleteAccount,
    FromProfileToInvite,
    FromProfileToList,
    FromInviteToProfile,
    Login,
    Main
}
