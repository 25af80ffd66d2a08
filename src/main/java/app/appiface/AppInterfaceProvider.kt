package app.appiface

/** The app-interface handle MyApplication keeps in AppInterfaceHolder; [kind] tells the handles apart. */
class AppInterfaceProvider(val kind: Int)
