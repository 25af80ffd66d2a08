package rankconfig

/** The ranking header's badge settings: the ranking screen's [app.layout2.RankingTypeHandler]. */
typealias RankBadgeConfig = app.layout2.RankingTypeHandler
