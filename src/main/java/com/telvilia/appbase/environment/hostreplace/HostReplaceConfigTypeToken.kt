/*
 * Gives Gson the full nested HashMap type, which type erasure would lose.
 */
package com.telvilia.appbase.environment.hostreplace

import com.google.gson.reflect.TypeToken

class HostReplaceConfigTypeToken :
    TypeToken<java.util.HashMap<String, java.util.HashMap<String, String>>>()
