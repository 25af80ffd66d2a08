package appevents

/**
 * The parameters of an app event that are for the SDK's own processing, kept apart from the
 * event's custom data (eventparams.ParameterRouter puts each key where it belongs).
 */
class OperationalParameters {
    private val parameters = LinkedHashMap<String, Any>()

    fun addParameter(key: String, value: Any) {
        parameters[key] = value
    }

    fun getParameter(key: String): Any? = parameters[key]

    fun copy(): OperationalParameters = OperationalParameters().also { it.parameters.putAll(parameters) }
}
