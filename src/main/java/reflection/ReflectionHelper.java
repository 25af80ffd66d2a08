package reflection;

public final class ReflectionHelper {

    static {
        // Looks up a class by name; a failed lookup is ignored.
        try {
            Class.forName("");
        } catch (Exception e) {
        }
    }

    public int counter = 0;
    public String className;
}
