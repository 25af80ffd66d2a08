/*
 * Holds a process-wide table from business id strings to an Entry, made of a holder factory and an
 * optional bean class. The init block fills the table on first access to the object, and a Gson
 * instance is shared beside it.
 */
package app.im.business

import com.google.gson.Gson
import com.galtanix.seau.module.im.custom.business.relationship.SpecialRelationshipInvitationBean
import com.telvilia.vgo.module.im.custom.business.bigimgcontent.BigImgContentMessageBean
import com.telvilia.vgo.module.im.custom.business.longimglink.LongImgLinkMessageBean
import com.telvilia.vgo.module.im.custom.business.rewardcredited.RewardCreditedMessageBean
import com.telvilia.vgo.module.im.custom.business.simplelink.SimpleLinkMessageBean
import app.moment.topic.SingletonProvider as TamGlideOptims

/**
 * 业务 ID → holder 工厂与 bean class 的注册表。
 * 新业务：在 init 中增加一条 register 即可。
 */
object BusinessRegistry {

    val entries = mutableMapOf<String, Entry>()
    val gson = Gson()

    /**
     * Each factory is a TamGlideOptims built with its own int. send-gift alone has no bean class,
     * so readers of beanClass must handle null. Keys must match exactly, including send-gift's
     * hyphen.
     */
    init {
        register("simple_link", TamGlideOptims(8), SimpleLinkMessageBean::class.java)
        register("send-gift", TamGlideOptims(9), null) // 礼物类型暂无 bean
        register("text_image", TamGlideOptims(10), BigImgContentMessageBean::class.java)
        register("long_text_link", TamGlideOptims(11), LongImgLinkMessageBean::class.java)
        register("special_relation", TamGlideOptims(12), SpecialRelationshipInvitationBean::class.java)
        register("reward_credited", TamGlideOptims(13), RewardCreditedMessageBean::class.java)
    }

    fun register(businessId: String, holderFactory: () -> Any?, beanClass: Class<out Any>?) {
        // A repeated businessId replaces the earlier entry. Because the map is public and mutable,
        // registrations made after init go into the same table.
        entries[businessId] = Entry(holderFactory, beanClass)
    }
}
