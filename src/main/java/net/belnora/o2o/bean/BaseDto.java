/*
 * Empty Serializable base type. A subclass gains Java serialization support and no fields or
 * behavior.
 */
package net.belnora.o2o.bean;

import java.io.Serializable;

public class BaseDto implements Serializable {
}
