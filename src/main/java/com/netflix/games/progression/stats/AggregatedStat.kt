/*
 * Holds a stat name with an integer value; equality and hash combine both fields, so two instances
 * match only when the name and the value are equal.
 */
package com.netflix.games.progression.stats

data class AggregatedStat (val name:String,val value:Int){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AggregatedStat) return false

        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + value
        return result
    }


}
