package app.stack

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

/**
 * Provides push/pop functionality.
 *
 * [StackController.stack] can be used for inspecting the state of the stack at any time.
 *
 * @see [createStack]
 * @see [StackController.reset]
 * @see [StackController.push]
 * @see [StackController.pop]
 * @see [StackController.canPop]
 */
class StackController<T> internal constructor(items: List<T>, minSize: Int) {
    /**
     * Rejects a negative minimum and an initial list shorter than that minimum.
     */
    init {
        if (minSize < 0) throw IllegalArgumentException("Min size $minSize is less than zero")
        if (items.size < minSize) throw IllegalArgumentException("Stack size ${items.size} is less than the min size $minSize")
    }
    /**
     * Snapshot list, so the derived states below recompute when it changes.
     */
    private val stackItems: SnapshotStateList<T> = items.toMutableStateList()
    private val stateHolder: MutableState<StackAction> = mutableStateOf(StackAction.Idle)
    /**
     * A plain copy that changes only when the stack is edited.
     */
    private val itemsState: State<List<T>> = derivedStateOf { stack.toList() }
    private val topItemState: State<T?> = derivedStateOf { stack.lastOrNull() }
    private val peekState: State<T?> = derivedStateOf { peek() }
    private val sizeState: State<Int> = derivedStateOf { stack.size }
    private val emptyState: State<Boolean> = derivedStateOf { stack.isEmpty() }
    /**
     * Only pop is bounded by minSize. Push and replace do not consult it.
     */
    private val canPopState: State<Boolean> = derivedStateOf { stack.size > minSize }

    /** The internal state of the stack. For debugging / inspecting purposes. */
    val stack: SnapshotStateList<T>
        get() = stackItems

    /**
     * A read-only copy. Later stack changes do not alter a list already returned.
     */
    val items: List<T>
        get() = itemsState.value

    /** Get the current stack state enum. */
    val state: StackAction
        get() = stateHolder.value

    /** Replace the stack state enum. */
    private fun setState(action: StackAction) {
        stateHolder.value = action
    }

    /**
     * Resets the stack state enum to "idle".
     * This will not clear or reset any items within the stack.
     */
    fun reset() = setState(StackAction.Idle)

    /**
     * Returns `true` if the stack supports at least one pop.
     * @see [StackController.pop]
     */
    fun canPop(): Boolean = canPopState.value

    /** Access the top item on the stack, or null if the stack is empty. */
    fun peek(): T? = topItemState.value

    /**
     * Remove the top item on the stack.
     *
     * Returns `true` if an item was popped or `false` if the stack is already at its minimum size.
     * @see [StackController.canPop]
     */
    fun pop(): Boolean {
        // At minSize nothing is removed and the state enum keeps its previous value.
        if (canPop()) {
            stack.removeLast()
            setState(StackAction.Pop)
            return true
        }

        return false
    }

    /** Add items to the stack. */
    fun push(items: List<T>) {
        // An empty list still sets the Push state.
        stack.addAll(items)
        setState(StackAction.Push)
    }

    /** Replaces the stack items with the provided list. */
    fun replace(items: List<T>) {
        // Clear runs before addAll, so an empty list leaves the stack empty. The state is set
        // last.
        stack.clear()
        stack.addAll(items)
        setState(StackAction.Replace)
    }
}
