// Stand-in for firebase-encoders-json's NumberedEnum (added in 18.0.1; the served 18.0.0 lacks it):
// an enum that JSON encoding writes as its number instead of its name.
package com.google.firebase.encoders.json;

public interface NumberedEnum {
    int getNumber();
}
