/*
 * Supplies the Brazilian Portuguese texts for a set of error and test messages through Java's
 * ListResourceBundle mechanism. Each message has three String key constants, whose values equal
 * their own identifiers, and the CONTENTS table pairs each key with its localized text.
 * getContents hands that table to the ListResourceBundle base class, which builds its key-to-text
 * lookup from it. Most texts carry {0}-style placeholders and doubled single quotes, written in
 * java.text.MessageFormat pattern syntax. The explanation and response entries are empty strings
 * except for the GVT test message and the NO_DISPLAY_FIELD_DEFINED and FINDTAG_ERROR messages.
 */
package com.ibm.rational.stp.ws.schema;

import java.util.ListResourceBundle;

// Portuguese Brazilian messages

// Note: The CLASS_NAME must be updated to reflect the proper Locale of the
// class

public class LocalResources_pt_BR extends ListResourceBundle {
	public static final String COPYRIGHT = "Confidencial Exemplo OCO Source Materials Rational ClearCase (C) Copyright Exemplo Corp. 2007, 2009. Todos os Direitos Reservados. O c\u00f3digo-fonte deste programa n\u00e3o est\u00e1 publicado ou livre de segredos comerciais, independente do que consta no U.S. Copyright Office."; //$NON-NLS-1$

	/**
	 * The value is a plain literal rather than getClass().getName(), so it stays correct only
	 * while the package and class name are unchanged. Java's bundle lookup does not read this
	 * constant: it finds this class for locale pt_BR only because the class name is a base name
	 * followed by the _pt_BR suffix.
	 */
	public static final String CLASS_NAME = "com.ibm.rational.stp.ws.schema.LocalResources_pt_BR"; //$NON-NLS-1$

	/**
	 * Key constants come in triples: the message text, then the same name with __EXPLANATION, then
	 * __PROGRESP. A lookup with a key that has no row in CONTENTS is not answered by this class;
	 * ResourceBundle then asks a parent bundle if one is set, and otherwise throws
	 * MissingResourceException. This message's text quotes its single argument with ''{0}'', which
	 * MessageFormat renders as the argument between single quotes.
	 */
	public static final String ValueEx_INVALID_LENGTH_VALUE = "ValueEx_INVALID_LENGTH_VALUE"; //$NON-NLS-1$

	public static final String ValueEx_INVALID_LENGTH_VALUE__EXPLANATION = "ValueEx_INVALID_LENGTH_VALUE__EXPLANATION"; //$NON-NLS-1$

	public static final String ValueEx_INVALID_LENGTH_VALUE__PROGRESP = "ValueEx_INVALID_LENGTH_VALUE__PROGRESP"; //$NON-NLS-1$

	/**
	 * Worked example for the numeric-value text: formatting it with MessageFormat and the argument
	 * "12x" gives "CRVAP0242E Cadeia inválida '12x' para um valor numérico.", because each doubled
	 * quote becomes one literal quote.
	 */
	public static final String ValueEx_INVALID_NUMERIC_VALUE = "ValueEx_INVALID_NUMERIC_VALUE"; //$NON-NLS-1$

	public static final String ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION = "ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION"; //$NON-NLS-1$

	public static final String ValueEx_INVALID_NUMERIC_VALUE__PROGRESP = "ValueEx_INVALID_NUMERIC_VALUE__PROGRESP"; //$NON-NLS-1$

	/**
	 * This text has no placeholder, so formatting it with arguments leaves it unchanged.
	 */
	public static final String ValueEx_NON_TEXT_CHILDREN = "ValueEx_NON_TEXT_CHILDREN"; //$NON-NLS-1$

	public static final String ValueEx_NON_TEXT_CHILDREN__EXPLANATION = "ValueEx_NON_TEXT_CHILDREN__EXPLANATION"; //$NON-NLS-1$

	public static final String ValueEx_NON_TEXT_CHILDREN__PROGRESP = "ValueEx_NON_TEXT_CHILDREN__PROGRESP"; //$NON-NLS-1$

	/**
	 * The internal-error text ends in a colon and has no placeholder, so it carries no detail by
	 * itself. Most of the other texts in this group that follow put {0} next to the word for
	 * document.
	 */
	public static final String MessageDoc_INTERNAL_ERROR = "MessageDoc_INTERNAL_ERROR"; //$NON-NLS-1$

	public static final String MessageDoc_INTERNAL_ERROR__EXPLANATION = "MessageDoc_INTERNAL_ERROR__EXPLANATION"; //$NON-NLS-1$

	public static final String MessageDoc_INTERNAL_ERROR__PROGRESP = "MessageDoc_INTERNAL_ERROR__PROGRESP"; //$NON-NLS-1$

	/**
	 * In this text {0} stands where the document is named, as in "O documento {0} já foi fechado."
	 */
	public static final String MessageDoc_DOC_ALREADY_CLOSED = "MessageDoc_DOC_ALREADY_CLOSED"; //$NON-NLS-1$

	public static final String MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION = "MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION"; //$NON-NLS-1$

	public static final String MessageDoc_DOC_ALREADY_CLOSED__PROGRESP = "MessageDoc_DOC_ALREADY_CLOSED__PROGRESP"; //$NON-NLS-1$

	/**
	 * The key is spelled UNRECOGNED, and its string value repeats that exact spelling, so any
	 * lookup must use the same spelling to find the row.
	 */
	public static final String MessageDoc_UNRECOGNED_DOC_STATE = "MessageDoc_UNRECOGNED_DOC_STATE"; //$NON-NLS-1$

	public static final String MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION = "MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION"; //$NON-NLS-1$

	public static final String MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP = "MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP"; //$NON-NLS-1$

	/**
	 * Here {0} qualifies the still-active elements rather than a document.
	 */
	public static final String MessageDoc_UNCLOSED_ELEMENTS = "MessageDoc_UNCLOSED_ELEMENTS"; //$NON-NLS-1$

	public static final String MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION = "MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION"; //$NON-NLS-1$

	public static final String MessageDoc_UNCLOSED_ELEMENTS__PROGRESP = "MessageDoc_UNCLOSED_ELEMENTS__PROGRESP"; //$NON-NLS-1$

	/**
	 * The text names the state DOC_CLOSE_PENDING verbatim inside the translated sentence, so that
	 * identifier stays in English.
	 */
	public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE = "MessageDoc_DOC_NOT_READY_TO_CLOSE"; //$NON-NLS-1$

	public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION = "MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION"; //$NON-NLS-1$

	public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP = "MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP"; //$NON-NLS-1$

	/**
	 * This text takes two arguments: {0} opens the sentence and {1} is the terminating string,
	 * shown in quotes. With {1} set to the CDATA terminator "]]>", the end of the message reads
	 * ']]>'.
	 */
	public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR"; //$NON-NLS-1$

	public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION"; //$NON-NLS-1$

	public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP"; //$NON-NLS-1$

	/**
	 * The text says the document given by {0} needs at least one open element before element body
	 * text can be added.
	 */
	public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY"; //$NON-NLS-1$

	public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION"; //$NON-NLS-1$

	public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP"; //$NON-NLS-1$

	/**
	 * Here {0} names the element that was removed, which did not match the active element.
	 */
	public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH = "MessageDoc_POPPED_ELEM_DOESNT_MATCH"; //$NON-NLS-1$

	public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION = "MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION"; //$NON-NLS-1$

	public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP = "MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP"; //$NON-NLS-1$

	/**
	 * The text says the state of document {0} does not allow a start tag to be added.
	 */
	public static final String MessageDoc_NOT_START_DOC_STATE = "MessageDoc_NOT_START_DOC_STATE"; //$NON-NLS-1$

	public static final String MessageDoc_NOT_START_DOC_STATE__EXPLANATION = "MessageDoc_NOT_START_DOC_STATE__EXPLANATION"; //$NON-NLS-1$

	public static final String MessageDoc_NOT_START_DOC_STATE__PROGRESP = "MessageDoc_NOT_START_DOC_STATE__PROGRESP"; //$NON-NLS-1$

	/**
	 * The text puts {0} first and then names MessageDoc.close() verbatim, so the method name is
	 * not translated.
	 */
	public static final String MessageDoc_DOC_NOT_CLOSED = "MessageDoc_DOC_NOT_CLOSED"; //$NON-NLS-1$

	public static final String MessageDoc_DOC_NOT_CLOSED__EXPLANATION = "MessageDoc_DOC_NOT_CLOSED__EXPLANATION"; //$NON-NLS-1$

	public static final String MessageDoc_DOC_NOT_CLOSED__PROGRESP = "MessageDoc_DOC_NOT_CLOSED__PROGRESP"; //$NON-NLS-1$

	/**
	 * The text says document {0} must be started before output can be obtained.
	 */
	public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT"; //$NON-NLS-1$

	public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION"; //$NON-NLS-1$

	public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP"; //$NON-NLS-1$

	/**
	 * The IOEXCEPTION text keeps a trailing space after {0}, which stays in the formatted message.
	 */
	public static final String ExecuteFulltextSearchReport_IOEXCEPTION = "ExecuteFulltextSearchReport_IOEXCEPTION"; //$NON-NLS-1$

	public static final String ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION = "ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION"; //$NON-NLS-1$

	public static final String ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP = "ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP"; //$NON-NLS-1$

	public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE"; //$NON-NLS-1$

	public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION"; //$NON-NLS-1$

	public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP"; //$NON-NLS-1$

	/**
	 * The text names the remove() method and CqHitSet verbatim inside the Portuguese sentence.
	 */
	public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED"; //$NON-NLS-1$

	public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION"; //$NON-NLS-1$

	public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP"; //$NON-NLS-1$

	/**
	 * The test message text begins with "pt_BR:", following the instruction in its own explanation
	 * that the first characters be replaced by the target language code. That explanation is one
	 * string built from literals joined with +, with "\n" separating the per-language lines.
	 */
	public static final String GVT_TEST_MSG = "GVT_TEST_MSG"; //$NON-NLS-1$

	public static final String GVT_TEST_MSG__EXPLANATION = "GVT_TEST_MSG__EXPLANATION"; //$NON-NLS-1$

	public static final String GVT_TEST_MSG__PROGRESP = "GVT_TEST_MSG__PROGRESP"; //$NON-NLS-1$

	/**
	 * In this text {0} appears twice, and both occurrences are replaced by the same argument.
	 * ''falso'' renders as 'falso', and "\n\n" puts a blank line between the summary and the
	 * details. Its explanation and response texts have no placeholders.
	 */
	public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED"; //$NON-NLS-1$

	public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION"; //$NON-NLS-1$

	public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP"; //$NON-NLS-1$

	/**
	 * This text has two arguments: {0} is the tag that was not found and {1} the element being
	 * parsed, as in "Tag {0} não encontrada durante a análise do elemento {1}."
	 */
	public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR = "ExecuteFulltextSearchReport_FINDTAG_ERROR"; //$NON-NLS-1$

	public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION = "ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION"; //$NON-NLS-1$

	public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP = "ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP"; //$NON-NLS-1$

	static private final Object[][] CONTENTS = {
			{ ValueEx_INVALID_LENGTH_VALUE,
					"CRVAP0241E Cadeia inv\u00e1lida ''{0}'' para um comprimento de matriz de valor da propriedade." }, //$NON-NLS-1$
			{ ValueEx_INVALID_LENGTH_VALUE__EXPLANATION, "" }, //$NON-NLS-1$
			{ ValueEx_INVALID_LENGTH_VALUE__PROGRESP, "" }, //$NON-NLS-1$
			{ ValueEx_INVALID_NUMERIC_VALUE,
					"CRVAP0242E Cadeia inv\u00e1lida ''{0}'' para um valor num\u00e9rico." }, //$NON-NLS-1$
			{ ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION, "" }, //$NON-NLS-1$
			{ ValueEx_INVALID_NUMERIC_VALUE__PROGRESP, "" }, //$NON-NLS-1$
			{ ValueEx_NON_TEXT_CHILDREN,
					"CRVAP0243E O n\u00f3 DOM de valor deve ter apenas filhos do n\u00f3 de texto" }, //$NON-NLS-1$
			{ ValueEx_NON_TEXT_CHILDREN__EXPLANATION, "" }, //$NON-NLS-1$
			{ ValueEx_NON_TEXT_CHILDREN__PROGRESP, "" }, //$NON-NLS-1$
			{ MessageDoc_INTERNAL_ERROR,
					"CRVAP0244E Erro Interno de MessageDoc:" }, //$NON-NLS-1$
			{ MessageDoc_INTERNAL_ERROR__EXPLANATION, "" }, //$NON-NLS-1$
			{ MessageDoc_INTERNAL_ERROR__PROGRESP, "" }, //$NON-NLS-1$
			{ MessageDoc_DOC_ALREADY_CLOSED,
					"CRVAP0245E O documento {0} j\u00e1 foi fechado." }, //$NON-NLS-1$
			{ MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION, "" }, //$NON-NLS-1$
			{ MessageDoc_DOC_ALREADY_CLOSED__PROGRESP, "" }, //$NON-NLS-1$
			{ MessageDoc_UNRECOGNED_DOC_STATE,
					"CRVAP0246E O documento {0} est\u00e1 em um estado n\u00e3o-reconhecido." }, //$NON-NLS-1$
			{ MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION, "" }, //$NON-NLS-1$
			{ MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP, "" }, //$NON-NLS-1$
			{ MessageDoc_UNCLOSED_ELEMENTS,
					"CRVAP0247E Existe um ou mais elementos {0} enviados ativos." }, //$NON-NLS-1$
			{ MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION, "" }, //$NON-NLS-1$
			{ MessageDoc_UNCLOSED_ELEMENTS__PROGRESP, "" }, //$NON-NLS-1$
			{ MessageDoc_DOC_NOT_READY_TO_CLOSE,
					"CRVAP0248E O documento {0} n\u00e3o est\u00e1 no estado DOC_CLOSE_PENDING." }, //$NON-NLS-1$
			{ MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION, "" }, //$NON-NLS-1$
			{ MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP, "" }, //$NON-NLS-1$
			{ MessageDoc_CDATA_BODY_CONTAINS_TERM_STR,
					"CRVAP0249E {0} O texto CDATA cont\u00e9m cadeia de t\u00e9rmino, ''{1}''." }, //$NON-NLS-1$
			{ MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION, "" }, //$NON-NLS-1$
			{ MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP, "" }, //$NON-NLS-1$
			{ MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY,
					"CRVAP0250E O documento {0} deve ter elemento(s) aberto(s) para incluir um corpo de texto do elemento." }, //$NON-NLS-1$
			{ MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION, "" }, //$NON-NLS-1$
			{ MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP, "" }, //$NON-NLS-1$
			{ MessageDoc_POPPED_ELEM_DOESNT_MATCH,
					"CRVAP0251E O elemento retirado {0} n\u00e3o corresponde ao elemento ativo." }, //$NON-NLS-1$
			{ MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION, "" }, //$NON-NLS-1$
			{ MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP, "" }, //$NON-NLS-1$
			{ MessageDoc_NOT_START_DOC_STATE,
					"CRVAP0252E O estado do documento {0} desaprova a inclus\u00e3o de uma tag de in\u00edcio." }, //$NON-NLS-1$
			{ MessageDoc_NOT_START_DOC_STATE__EXPLANATION, "" }, //$NON-NLS-1$
			{ MessageDoc_NOT_START_DOC_STATE__PROGRESP, "" }, //$NON-NLS-1$
			{ MessageDoc_DOC_NOT_CLOSED,
					"CRVAP0253E {0} MessageDoc.close() n\u00e3o foi chamado." }, //$NON-NLS-1$
			{ MessageDoc_DOC_NOT_CLOSED__EXPLANATION, "" }, //$NON-NLS-1$
			{ MessageDoc_DOC_NOT_CLOSED__PROGRESP, "" }, //$NON-NLS-1$
			{ MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT,
					"CRVAP0254E O documento {0} deve ser iniciado para obter sa\u00edda." }, //$NON-NLS-1$
			{ MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION, "" }, //$NON-NLS-1$
			{ MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP, "" }, //$NON-NLS-1$ 
			{ ExecuteFulltextSearchReport_IOEXCEPTION,"CRVAP0378E IOException: {0} " }, //$NON-NLS-1$  
			{ ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION, "" }, //$NON-NLS-1$  
			{ ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP, "" }, //$NON-NLS-1$
			{ ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE,"CRVAP0379E O modo n\u00e3o mais em obten\u00e7\u00e3o autom\u00e1tica n\u00e3o faz chamada de servi\u00e7os da Web para continuar a procura" }, //$NON-NLS-1$  
			{ ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION, "" }, //$NON-NLS-1$  
			{ ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP, "" }, //$NON-NLS-1$ 
			{ ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED,"CRVAP0380E O m\u00e9todo remove() n\u00e3o \u00e9 suportado para servi\u00e7os da Web CqHitSet." }, //$NON-NLS-1$  
			{ ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION, "" }, //$NON-NLS-1$  
			{ ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP, "" }, //$NON-NLS-1$  

			{
					GVT_TEST_MSG,
					"CRVAP0376I pt_BR: Essa \u00e9 uma mensagem de teste GVT traduzida utilizada apenas para teste de globaliza\u00e7\u00e3o."},

			{
					GVT_TEST_MSG__EXPLANATION,
					"Essa mensagem \u00e9 utilizada apenas para fins de teste de recursos de globaliza\u00e7\u00e3o do produto. "
							+ "Tradutores: Al\u00e9m de traduzir o texto da mensagem, modifiquem os 3 primeiros caracteres do texto da mensagem para ser o c\u00f3digo do idioma (em ingl\u00eas dos EUA) do pa\u00eds para o qual voc\u00ea est\u00e1 traduzindo, conforme a seguir:\n"
							+ "-Alem\u00e3o: favor alterar 'en:' para 'de:'\n"
							+ "-Espanhol: favor alterar 'en:' para 'es:'\n"
							+ "-Franc\u00eas: favor alterar 'en:' para 'fr:'\n"
							+ "-Italiano: favor alterar 'en:' para 'it:'\n"
							+ "-Japon\u00eas: favor alterar 'en:' para 'ja:'\n"
							+ "-Coreano: favor alterar 'en:' para 'ko:'\n"
							+ "-Portugu\u00eas do Brasil: favor alterar 'en:' para 'pt_BR:'\n"
							+ "-Chin\u00eas: favor alterar 'en:' para 'zh:'\n"
							+ "-Chin\u00eas/Hong Kong: favor alterar 'en:' para 'zh_HK:'\n"
							+ "-Chin\u00eas /Taiwan: favor alterar 'en:' para 'zh_TW:'"},

			{ GVT_TEST_MSG__PROGRESP, "Nenhuma a\u00e7\u00e3o \u00e9 necess\u00e1ria; essa \u00e9 uma mensagem somente para uso interno." }, //$NON-NLS-1$ 
			{ ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED,
					"CRVAP0396E Um poss\u00edvel erro de configura\u00e7\u00e3o na configura\u00e7\u00e3o da procura de texto completo do CQ foi detectado. "+
					"Entre em contato com o administrador do CQ com esta mensagem.\n\n" + //$NON-NLS-1$ 
					"Resultados foram localizados para CQEntity {0}, mas n\u00e3o h\u00e1 campos para serem exibidos. " + //$NON-NLS-1$ 
					"Verifique o arquivo XML da propriedade de procura do CQ. N\u00e3o h\u00e1 campos de exibi\u00e7\u00e3o para CQEntity {0}, "+ //$NON-NLS-1$ 
					"ou o \u00edndice para aquela entidade foi configurado como ''falso'' sem ser removido do \u00edndice da procura de texto completo" +//$NON-NLS-1$ 
					" para este banco de dados." }, //$NON-NLS-1$ 
			{ ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION,
					"Esta mensagem \u00e9 retornada pela API CM ao executar a procura de texto completo do CQ, caso sejam encontrados registros e o arquivo XLM"+ //$NON-NLS-1$ 
					" das propriedades de procura do CQ n\u00e3o possua um campo de exibi\u00e7\u00e3o definido para o tipo de registro, ou caso a indexa\u00e7\u00e3o para aquele "+ //$NON-NLS-1$ 
					"tipo de registro tenha sido desligada ap\u00f3s a constru\u00e7\u00e3o do \u00edndice para o banco de dados." }, //$NON-NLS-1$ 
			{ ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP,
					"Modifique o arquivo XML das propriedades de procura do CQ para especificar pelo menos um campo como campo de exibi\u00e7\u00e3o para o tipo de registro. "+ //$NON-NLS-1$ 
					"Em seguida, execute o comando \"installutil setmasterpropertyfromfile\" para aplicar as altera\u00e7\u00f5es no banco de dados do usu\u00e1rio CQ. "+ //$NON-NLS-1$ 
					"Se a indexa\u00e7\u00e3o para o tipo de registro foi desligada, reconstrua o \u00edndice para o banco de dados." }, //$NON-NLS-1$ 
			{ ExecuteFulltextSearchReport_FINDTAG_ERROR,
					"CRVAP0398E Inconsist\u00eancia localizada durante a an\u00e1lise dos resultado da procura. Tag {0} "+ //$NON-NLS-1$ 
					"n\u00e3o encontrada durante a an\u00e1lise do elemento {1}." }, //$NON-NLS-1$ 
			{ ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION,
					"Esta mensagem \u00e9 retornada pela API CM ao executar a procura de texto completo do CQ, caso haja "+ //$NON-NLS-1$ 
					"um erro de an\u00e1lise inesperado durante a manipula\u00e7\u00e3o dos resultados da procura." }, //$NON-NLS-1$ 
			{ ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP,"Relate esse problema para o Suporte e solicite assist\u00eancia." } }; //$NON-NLS-1$    

	/**
	 * Each call returns the same static array rather than building a new one, so every instance of
	 * this bundle shares one table. ListResourceBundle reads it when it first needs a key and
	 * answers later lookups from the map it built.
	 */
	@Override
	public Object[][] getContents() {
		return CONTENTS;
	}

}
