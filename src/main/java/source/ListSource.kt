package source

/** Where a list handed to a d_2 runnable comes from (marker of the list-taking constructor). */
interface ListSource
