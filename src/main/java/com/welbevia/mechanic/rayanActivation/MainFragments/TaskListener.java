/*
 * Callback that is told when a runnable has finished, and receives that runnable.
 */
package com.welbevia.mechanic.rayanActivation.MainFragments;

public interface TaskListener {
    void threadComplete(Runnable runner);

}
