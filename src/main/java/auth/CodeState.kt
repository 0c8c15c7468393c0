package auth

/**
 * Where the code step of the login goes next; CodeFragment follows its view model's state.
 */
enum class CodeState {
    Code,
    Login,
    Main,
    CodeProvider
}
