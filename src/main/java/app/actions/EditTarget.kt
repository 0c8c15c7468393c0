package app.actions

/**
 * Where an object settings screen asks its host to go next.
 */
enum class EditTarget {
    Close,
    Back,
    SelectBackendType,
    SelectPhoneNumber,
    SelectPhoneNumberRegex,
    SelectNewObject,
    SelectCard,
    SelectEditActuator,
    SelectDevice,
    OBJECT,
    EDIT_OBJECT,
    EDIT_ZONE,
    SELECT_SOUND_SCHEME
}

/**
 * What an object edit applies to: the whole object or one of its parts.
 */
enum class EditTarget2 {
    OBJECT,
    PART
}
