package loginflow

/**
 * The steps of the login screen; LoginActivity shows the one its view model's screenState holds.
 */
enum class LoginScreenState {
    BACKEND,
    SPLASH,
    LOGIN,
    CODE,
    CODE_PROVIDER,
    MAIN
}
