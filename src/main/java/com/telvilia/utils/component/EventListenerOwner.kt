package com.telvilia.utils.component

/**
 * Marks a component that keeps listeners of type [T] (in a ListenerRegistry of its own) and tells
 * them of its events.
 */
interface EventListenerOwner<T>
