/*
 * Declares twelve empty classes with no fields or members.
 */
package br.com.ixnorio.igreja.database

class Configuracoes
class Theme
class Menu
class Noticia
class Oracao
class Oferta
class Contrato
class Plano
class LeitorModel
class Curso
class Cartao
class Notificacao
