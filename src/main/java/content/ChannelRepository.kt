package content

/** Holds the stations and the schedule of the guide, in memory. */
class ChannelRepository(val stations: List<Channel>, val schedule: Map<String, List<Channel>>) {
    /** The station or scheduled channel with that id. */
    fun findChannel(id: String?): Channel? =
        stations.firstOrNull { it.id == id } ?: schedule.values.flatten().firstOrNull { it.id == id }
}
