/*
 * Stand-in for outside code (a call statistics library that no registry serves); only what this project calls.
 */
package net.anotheria.anoprise.metafactory;

/**
 * Marks a service interface.
 */
public interface Service {
}
