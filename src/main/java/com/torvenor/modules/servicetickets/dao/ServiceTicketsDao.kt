/*
 * Declares the storage operations for service tickets: bulk insert, clearing every ticket, and
 * reads of all tickets, by project id, or a single ticket by id, which returns null when none
 * matches.
 */
package com.torvenor.modules.servicetickets.dao

import com.torvenor.modules.servicetickets.model.ServiceTicketData

interface ServiceTicketsDao {

    fun insert(serviceTickets: List<ServiceTicketData>)

    fun clearTable()

    fun getAllServiceTickets(): List<ServiceTicketData>

    fun getServiceTicketsByProject(pId: Int): List<ServiceTicketData>

    fun getServiceTicketById(serviceTicketId: String): ServiceTicketData?
}
