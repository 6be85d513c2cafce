/*
 * Pairs an integer code with a payload of any type for event delivery.
 */
package model.event

class Event<T>(val code: Int, val data: T)
