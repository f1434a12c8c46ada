/*
 * Package-private enum listing four shape kinds as constants.
 */
package tg.icemonster;

enum Type{
	circle,tringle,squre,diamond
	}
