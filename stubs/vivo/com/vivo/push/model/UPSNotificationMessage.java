/*
 * Stand-in for vivo push's com.vivo.push.model.UPSNotificationMessage (not served by any
 * registry): a tapped vivo notification; the app uses it as a type only.
 */
package com.vivo.push.model;

import java.io.Serializable;

/**
 * Empty here, unlike vivo's class, which carries the message's title and content getters.
 */
public class UPSNotificationMessage implements Serializable {
}
