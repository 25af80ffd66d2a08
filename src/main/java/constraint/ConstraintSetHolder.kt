package constraint

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintSet

/**
 * A ConstraintSet that a <ConstraintSet> element of a layout-states XML is parsed into, entry by
 * entry. ConstraintSet keeps its entries and its attribute parser private (mConstraints,
 * fillFromAttributeList); they are reached by reflection.
 */
class ConstraintSetHolder : ConstraintSet() {

    /** The entries by view id (ConstraintSet.mConstraints). */
    @Suppress("UNCHECKED_CAST")
    val constraints: HashMap<Int, ConstraintSet.Constraint>
        get() {
            val field = ConstraintSet::class.java.getDeclaredField("mConstraints")
            field.isAccessible = true
            return field.get(this) as HashMap<Int, ConstraintSet.Constraint>
        }

    companion object {
        /**
         * Reads a Constraint, ConstraintOverride (override true), Guideline or Barrier element's
         * attributes into a new entry (ConstraintSet.fillFromAttributeList).
         */
        @JvmStatic
        fun parseConstraint(context: Context, attrs: AttributeSet, override: Boolean): ConstraintSet.Constraint {
            val method = ConstraintSet::class.java.getDeclaredMethod(
                "fillFromAttributeList", Context::class.java, AttributeSet::class.java, Boolean::class.javaPrimitiveType
            )
            method.isAccessible = true
            return method.invoke(ConstraintSet(), context, attrs, override) as ConstraintSet.Constraint
        }
    }
}
