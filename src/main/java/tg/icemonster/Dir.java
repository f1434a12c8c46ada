/*
 * Names nine directions: none, four straight ones and four diagonals.
 */
package tg.icemonster;

enum Dir{
	no,left,right,up,down,upLeft,upRight,downLeft,downRight
	}
