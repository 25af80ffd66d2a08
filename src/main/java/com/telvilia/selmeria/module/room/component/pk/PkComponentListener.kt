package com.telvilia.selmeria.module.room.component.pk

/**
 * The PK view model's link to the room's PK component: PK events (progress, end) update the
 * component's widgets through it.
 */
class PkComponentListener(val component: PkComponent)
