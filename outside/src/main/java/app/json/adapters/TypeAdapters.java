/*
 * Builds a fixed set of JSON adapter factories for JDK types once, at class load, and exposes them
 * as static constants. Most entries pair a class with an adapter. ClassAdapterFactory handles a
 * single class, and PrimitiveAdapterFactory handles a primitive together with its boxed type, so
 * one adapter instance serves both boolean and Boolean, int and Integer, and so on. Several
 * adapters are wrapped in i_2 with argument 2 before they are bound. A few constants hold a bare
 * h_2 rather than a factory.
 */
package app.json.adapters;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * Shared JSON type adapters and factories for common JDK types.
 */
public abstract class TypeAdapters
{
  public static final ClassAdapterFactory CLASS;
  public static final ClassAdapterFactory BIT_SET;
  /**
   * Unlike most constants here, this is a bare h_2 and not a factory, so this class binds it to no
   * type.
   */
  public static final com.google.gson.h_2 BOOLEAN_AS_STRING;
  public static final PrimitiveAdapterFactory BOOLEAN;
  public static final PrimitiveAdapterFactory BYTE;
  public static final PrimitiveAdapterFactory SHORT;
  public static final PrimitiveAdapterFactory INTEGER;
  public static final ClassAdapterFactory ATOMIC_INTEGER;
  public static final ClassAdapterFactory ATOMIC_BOOLEAN;
  public static final ClassAdapterFactory ATOMIC_INTEGER_ARRAY;
  public static final com.google.gson.h_2 LONG;
  public static final ClassAdapterFactory NUMBER;
  public static final PrimitiveAdapterFactory CHARACTER;
  public static final com.google.gson.h_2 BIG_DECIMAL;
  public static final com.google.gson.h_2 BIG_INTEGER;
  public static final ClassAdapterFactory STRING;
  public static final ClassAdapterFactory STRING_BUILDER;
  public static final ClassAdapterFactory STRING_BUFFER;
  public static final ClassAdapterFactory URL;
  public static final ClassAdapterFactory URI;
  public static final ClassAdapterFactory INET_ADDRESS;
  public static final ClassAdapterFactory UUID;
  public static final ClassAdapterFactory CURRENCY;
  public static final SwitchAdapterFactory TIMESTAMP_FACTORY;
  public static final SwitchTypeAdapterFactory CALENDAR_FACTORY;
  public static final ClassAdapterFactory LOCALE;
  public static final ClassAdapterFactory JSON_ELEMENT;
  public static final SwitchAdapterFactory ENUM_FACTORY;
  
  static
  {
    // The last constructor argument is 0 for every ClassAdapterFactory except INET_ADDRESS and
    // JSON_ELEMENT, which pass 1.
    CLASS = new ClassAdapterFactory(Class.class, new com.google.gson.i_2(new com.google.gson.h_2(12), 2), 0);
    BIT_SET = new ClassAdapterFactory(BitSet.class, new com.google.gson.i_2(new com.google.gson.h_2(22), 2), 0);
    // This is built as a local so that the BOOLEAN factory shares one instance for boolean and
    // Boolean. BOOLEAN_AS_STRING is a separate instance.
    com.google.gson.h_2 booleanAdapter = new com.google.gson.h_2(23);
    BOOLEAN_AS_STRING = new com.google.gson.h_2(24);
    BOOLEAN = new PrimitiveAdapterFactory(boolean.class, Boolean.class, booleanAdapter);
    BYTE = new PrimitiveAdapterFactory(byte.class, Byte.class, new com.google.gson.h_2(25));
    SHORT = new PrimitiveAdapterFactory(short.class, Short.class, new com.google.gson.h_2(26));
    INTEGER = new PrimitiveAdapterFactory(int.class, Integer.class, new com.google.gson.h_2(27));
    ATOMIC_INTEGER = new ClassAdapterFactory(AtomicInteger.class, new com.google.gson.i_2(new com.google.gson.h_2(28), 2), 0);
    ATOMIC_BOOLEAN = new ClassAdapterFactory(AtomicBoolean.class, new com.google.gson.i_2(new com.google.gson.h_2(29), 2), 0);
    ATOMIC_INTEGER_ARRAY = new ClassAdapterFactory(AtomicIntegerArray.class, new com.google.gson.i_2(new com.google.gson.h_2(2), 2), 0);
    LONG = new com.google.gson.h_2(3);
    NUMBER = new ClassAdapterFactory(Number.class, new com.google.gson.h_2(6), 0);
    CHARACTER = new PrimitiveAdapterFactory(char.class, Character.class, new com.google.gson.h_2(7));
    // This is created ahead of BIG_DECIMAL and BIG_INTEGER but is only bound to String.class by
    // STRING further down, so this local must stay initialised before that line.
    com.google.gson.h_2 stringAdapter = new com.google.gson.h_2(8);
    BIG_DECIMAL = new com.google.gson.h_2(9);
    BIG_INTEGER = new com.google.gson.h_2(10);
    STRING = new ClassAdapterFactory(String.class, stringAdapter, 0);
    STRING_BUILDER = new ClassAdapterFactory(StringBuilder.class, new com.google.gson.h_2(11), 0);
    STRING_BUFFER = new ClassAdapterFactory(StringBuffer.class, new com.google.gson.h_2(13), 0);
    URL = new ClassAdapterFactory(URL.class, new com.google.gson.h_2(14), 0);
    URI = new ClassAdapterFactory(URI.class, new com.google.gson.h_2(15), 0);
    INET_ADDRESS = new ClassAdapterFactory(InetAddress.class, new com.google.gson.h_2(16), 1);
    UUID = new ClassAdapterFactory(UUID.class, new com.google.gson.h_2(17), 0);
    CURRENCY = new ClassAdapterFactory(Currency.class, new com.google.gson.i_2(new com.google.gson.h_2(18), 2), 0);
    // TIMESTAMP_FACTORY and ENUM_FACTORY share the SwitchAdapterFactory class and differ only in
    // the code passed in: 5 here and 6 for ENUM_FACTORY.
    TIMESTAMP_FACTORY = new SwitchAdapterFactory(5);
    // Unlike the SwitchAdapterFactory constants, this factory also receives an adapter alongside
    // its code.
    CALENDAR_FACTORY = new SwitchTypeAdapterFactory(3, new com.google.gson.h_2(19));
    LOCALE = new ClassAdapterFactory(Locale.class, new com.google.gson.h_2(20), 0);
    JSON_ELEMENT = new ClassAdapterFactory(com.google.gson.m_2.class, new com.google.gson.h_2(21), 1);
    ENUM_FACTORY = new SwitchAdapterFactory(6);
  }
}
