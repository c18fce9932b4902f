package app.stack

/** Available stack states indicating the type of action the stack is performing. */
enum class StackAction {
    /** Items have been pushed to the stack. */
    Push,
    /** Has replaced all items in the stack. */
    Replace,
    /** The top stack item has been popped. */
    Pop,
    /** The stack is not currently in a push or a pop state. */
    Idle
}
