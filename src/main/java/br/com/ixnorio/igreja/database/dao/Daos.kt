/*
 * Declares four data-access interfaces that have no members to implement.
 */
package br.com.ixnorio.igreja.database.dao

interface IgrejaDao
interface MenuDao
interface PlanosDao
interface NotificacoesDao
