/*
 * Pairs an event name with its Bundle of arguments.
 */
package com.galvotor.viewstates

import android.os.Bundle

data class FlowEventArgs(
        val name: String,
        val args: Bundle
)
