package constraint

import androidx.constraintlayout.widget.ConstraintSet

/** One view's constraints in a constraint set read from XML. */
typealias ConstraintEntry = ConstraintSet.Constraint
